package buttons

import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The kit's button styles the product footer names: filled, outlined, text. */
object PrimaryButtonStyle
object SecondaryButtonStyle
object TertiaryButtonStyle

/** The kit's button as a lowered body calls it, with its composer (written from the product footer's calls). */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
object AppButton {
    /**
     * [text] (and the [icon] after it) in [style], [onClick] on a tap; enabled while [enabled] and not [loading] (the wish
     * list's load, the footer's add to basket), each left at enabled and not loading when its bit of [defaults] (Kotlin's
     * default-argument mask: 4 and 9) says the caller left it out.
     */
    @JvmStatic
    fun render(
        text: String, onClick: Function0<*>, modifier: Modifier?, contentDescription: String?, enabled: Boolean, style: Any,
        fillWidth: Boolean, p7: Boolean, p8: Boolean, loading: Boolean, icon: Int?, p11: Boolean, p12: Any?, p13: Boolean,
        p14: Boolean, p15: Int, p16: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        val isEnabled = (defaults and (1 shl 4) != 0 || enabled) && (defaults and (1 shl 9) != 0 || !loading)
        val click = { onClick(); Unit }
        val content: @Composable () -> Unit = {
            Text(text)
            icon?.let { Icon(painterResource(it), null) }
        }
        val draw: @Composable () -> Unit = {
            when (style) {
                SecondaryButtonStyle -> OutlinedButton(click, modifier ?: Modifier, isEnabled) { content() }
                TertiaryButtonStyle -> TextButton(click, modifier ?: Modifier, isEnabled) { content() }
                else -> Button(click, modifier ?: Modifier, isEnabled) { content() }
            }
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
