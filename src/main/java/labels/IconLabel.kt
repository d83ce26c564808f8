package labels

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle

/** A text after an icon, as the product footer's lowered body calls it with its composer (written from its call). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object IconLabel {
    /** [text] in [style] and [color] after the icon [icon], tinted the same. */
    @JvmStatic
    fun render(text: String, modifier: Modifier?, style: TextStyle, bold: Boolean, icon: Int, maxLines: Int, iconFirst: Boolean, color: Color, composer: Composer, changed: Int, defaults: Int) {
        val draw: @Composable () -> Unit = {
            Row(modifier ?: Modifier, verticalAlignment = Alignment.CenterVertically) {
                Icon(painterResource(icon), null, tint = color)
                Text(text, style = style, color = color)
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
