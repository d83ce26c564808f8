package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.ButtonStyle

/** The code's ButtonWithIcon (app/button/ButtonVariants.kt) with an icon before ([startIcon]) or after ([endIcon]) the text. */
@Composable
fun ButtonWithIcon(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    fullWidth: Boolean = false,
    startIcon: Int? = null,
    endIcon: Int? = null,
) {
    app.button.ButtonWithIcon(
        text, onClick, modifier, variant = style.variant, fullWidth = fullWidth, leadingIconId = startIcon,
        trailingIconId = endIcon,
    )
}
