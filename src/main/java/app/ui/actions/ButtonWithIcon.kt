package app.ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.ButtonVariants
import app.ui.buttons.AppButton

/** The kit's button in [variant] with an [icon], under the name and parameters the order's phone section calls. */
@Composable
fun ButtonWithIcon(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, variant: ButtonVariants = ButtonVariants.Primary, icon: Int? = null) =
    AppButton(text, onClick, modifier, variant.style, icon = icon)
