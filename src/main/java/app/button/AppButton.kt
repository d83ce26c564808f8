package app.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.buttons.ButtonStyle

/**
 * The kit's button (app/ui/buttons/AppButton.kt) under the name the screens import: its kind as
 * [style] or [variant], its loading state as [loading] or [isLoading], its icon as [iconRes]; no
 * text shows an empty label.
 */
@Composable
fun AppButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    style: ButtonStyle = ButtonStyle.Primary,
    variant: ButtonStyle = style,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    loading: Boolean = false,
    isLoading: Boolean = loading,
    iconRes: Int? = null,
) = app.ui.buttons.AppButton(text.orEmpty(), onClick, modifier, variant, enabled, fullWidth, isLoading, iconRes)
