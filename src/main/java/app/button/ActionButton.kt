package app.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.ButtonStyle

/** The looks an [ActionButton] takes. */
enum class ButtonVariants(val style: ButtonStyle) {
    Primary(ButtonStyle.Primary),
    Secondary(ButtonStyle.Secondary),
    Outlined(ButtonStyle.Secondary),
    LINK(ButtonStyle.Link),
    Social(ButtonStyle.Brand),
}

/** The code's ButtonWithIcon (through [AppButton]) under the name and parameters the order screens call it by. */
@Composable
fun ActionButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    variant: ButtonVariants = ButtonVariants.Primary,
    fullWidth: Boolean = false,
) = AppButton(label, onClick, modifier, variant.style, fullWidth = fullWidth)
