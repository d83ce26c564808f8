package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.ui.text.LabelText

/** A count in the given colour, after its icon when it has one (the bottom bar's badge). */
@Composable
fun ColoredLabel(count: Int, color: Color, icon: Int?, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Icon(painterResource(icon), contentDescription = null, tint = color)
        }
        LabelText(count.toString(), color = color, bold = true)
    }
}
