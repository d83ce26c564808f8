package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.button.ButtonVariantLink
import app.button.ButtonWithIcon

/** A link that runs [onClick] (the kit's link button), as the lowered privacy drawing calls it. */
internal object LinkTexts {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun linkText(text: String, onClick: () -> Unit, modifier: Modifier?, extra: Any?, composer: Composer, changed: Int) {
        val draw: @Composable () -> Unit = {
            ButtonWithIcon(text, onClick, modifier ?: Modifier, variant = ButtonVariantLink)
        }
        (draw as (Composer, Int) -> Unit)(composer, 0)
    }
}
