package app.ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.ButtonVariants

/** The code's ButtonWithIcon (app/button/ButtonVariants.kt) in [variant] with an [icon], under the name and parameters the order's phone section calls. */
@Composable
fun ButtonWithIcon(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, variant: ButtonVariants = ButtonVariants.Primary, icon: Int? = null) =
    app.button.ButtonWithIcon(text, onClick, modifier, variant = variant.style.variant, leadingIconId = icon)
