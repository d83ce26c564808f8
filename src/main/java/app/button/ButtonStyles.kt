package app.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.ButtonStyle

/** The kit's text-button look under the name the one-step checkout's sections call (`ButtonStyleText.Default`). */
object ButtonStyleText {
    val Default = ButtonStyle.Link
}

/** The kit's outlined-button look under the name the one-step checkout's sections call. */
object ButtonStyleOutlined {
    val Default = ButtonStyle.Secondary
}

/** The kit's button ([AppButton]) in the given look, as the one-step checkout's sections call it. */
@Composable
fun ButtonVariants(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    fullWidth: Boolean = false,
) = AppButton(text, onClick, modifier, style, fullWidth = fullWidth)
