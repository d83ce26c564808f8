package app.basket

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import formatting.toCurrency
import theme.AppColors

// What the basket's checkout button (CheckoutButtonContent.kt) and use-address footer (UseAddressFooter.kt)
// call in their own package and no file declares: the kit's pieces under those names and parameters.

/** The sizes of the kit's texts the footers name. */
enum class TextType { Medium }

@Composable
private fun TextType.style(): TextStyle = when (this) {
    TextType.Medium -> MaterialTheme.typography.bodyLarge
}

/** The kit's text in the button's content colour. */
@Composable
fun AppText(text: String, modifier: Modifier = Modifier, bold: Boolean = false, type: TextType = TextType.Medium) =
    app.ui.text.AppText(text, modifier, type.style(), AppColors.ButtonContent, bold)

/** The kit's label in the button's content colour. */
@Composable
fun LabelText(text: String, type: TextType = TextType.Medium) = AppText(text, type = type)

/** The size of the button's progress indicator. */
object Dimens {
    val LoadingIndicator = 20.dp
}

/** A price as the app writes it. */
fun formatPrice(price: Float): String = price.toCurrency()

/** The kit's button under the name and parameters the footers call it by. */
@Composable
fun ActionButton(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fullWidth: Boolean = false,
    showLoadingIndicator: Boolean = false,
) = app.ui.buttons.AppButton(title, onClick, modifier, enabled = enabled, fullWidth = fullWidth, loading = showLoadingIndicator)
