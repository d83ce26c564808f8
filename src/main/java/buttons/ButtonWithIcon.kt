package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.AppButton
import app.ui.buttons.ButtonStyle

/** The kit's [AppButton] with an icon before ([startIcon]) or after ([endIcon]) the text; the kit draws either before it. */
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
    AppButton(text, onClick, modifier, style, fullWidth = fullWidth, icon = startIcon ?: endIcon)
}
