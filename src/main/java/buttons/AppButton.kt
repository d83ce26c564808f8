package buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.ButtonStyle

/** The kit's button (app/ui/buttons/AppButton.kt) under the name the screens import. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    loading: Boolean = false,
    icon: Int? = null,
) = app.ui.buttons.AppButton(text, onClick, modifier, style, enabled, fullWidth, loading, icon)
