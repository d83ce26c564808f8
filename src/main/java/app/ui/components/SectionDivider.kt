package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** A line between the sections of a screen; an [emphasized] one is a thick band. */
@Composable
fun SectionDivider(modifier: Modifier = Modifier, emphasized: Boolean = false) {
    HorizontalDivider(
        modifier.fillMaxWidth(),
        thickness = if (emphasized) 8.dp else 1.dp,
        color = MaterialTheme.colorScheme.outlineVariant,
    )
}

/** One of the app's drawable icons, tinted with the content colour unless told otherwise. */
@Composable
fun AppIcon(
    icon: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = LocalContentColor.current,
) {
    Icon(painterResource(icon), contentDescription, modifier, tint)
}
