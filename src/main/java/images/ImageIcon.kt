package images

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.model.Dimens

/** A drawable icon in the kit's medium size; clickable when [onClick] is given. */
@Composable
fun ImageIcon(icon: Int, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) {
    Icon(
        painterResource(icon), null,
        modifier.size(Dimens.IconSize).let { if (onClick != null) it.clickable(onClick = onClick) else it },
    )
}
