package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The kit's button (app/ui/buttons/AppButton.kt) under the name the screens import; [fillWidth] is its full width. */
@Composable
fun AppButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    enabled: Boolean = true,
    fillWidth: Boolean = false,
    loading: Boolean = false,
    icon: Int? = null,
) = app.ui.buttons.AppButton(text, onClick, modifier, style, enabled, fillWidth, loading, icon)
