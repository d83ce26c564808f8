package app.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.button.ButtonStyle

/**
 * The code's ButtonWithIcon (ButtonVariants.kt) under the name the screens import: its kind as [style] or
 * [variant], its loading state as [loading] or [isLoading], its leading icon as [iconRes] or [icon].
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
    icon: Int? = iconRes,
) = ButtonWithIcon(
    text, onClick, modifier, enabled = enabled, variant = variant.variant, fullWidth = fullWidth, loading = isLoading,
    leadingIconId = icon,
)
