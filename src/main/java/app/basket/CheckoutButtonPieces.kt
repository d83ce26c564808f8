package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.order.compose.OrderDescription
import app.order.compose.OrderPrices
import app.ui.layout.screenPadding
import app.ui.text.CaptionText
import latam.valnodor.R
import shop.model.Basket
import shop.model.BasketItem
import shop.model.FreeShippingInfo
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import formatting.toCurrency
import theme.AppColors

// What the basket's checkout footer (CheckoutFooter.kt, OrderSummaryAccordion.kt, CheckoutButtonContent.kt) and
// use-address footer (UseAddressFooter.kt) call in their own package and no file declares: the kit's pieces
// under those names and parameters.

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
) = app.button.AppButton(title, onClick, modifier, enabled = enabled, fullWidth = fullWidth, loading = showLoadingIndicator)

/** The basket's lines that are products (its other entries are not). */
val Basket.items: List<BasketItem> get() = products.filterIsInstance<BasketItem>()

/** The summary accordion's title. */
val checkoutSummaryTitle: String
    @Composable get() = stringResource(R.string.checkout_summary_title)

/** The kit's accordion with its content in a column: the header opens and closes it, starting [expanded]. */
@Composable
fun Accordion(title: String, expanded: Boolean, onClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    var open by rememberSaveable { mutableStateOf(expanded) }
    app.accordion.AccordionComponents.AccordionItem({ app.ui.text.LabelText(title) }, selected = open, onClick = { open = !open; onClick() }) { Column { content() } }
}

/** Free shipping in the footer: reached when the shipping costs nothing, else the offer's disclaimer. */
@Composable
fun freeShippingProgress(shipping: Float?, info: FreeShippingInfo, modifier: Modifier?) {
    val text = if (shipping == 0f) stringResource(R.string.osc_free_shipping) else info.disclaimer ?: return
    CaptionText(text, (modifier ?: Modifier).screenPadding(false).testTag("checkout_footer_free_shipping"))
}

/** The order's prices (the order screens' OrderDescription) under the name and parameters the footer calls. */
@Composable
fun OrdersSummaryContent(
    orderPrices: OrderPrices,
    needToEnableEditingAccessibility: Boolean,
    needToRevertFontSize: Boolean,
    modifier: Modifier,
    showDiscount: Boolean,
) = OrderDescription(orderPrices, needToEnableEditingAccessibility, needToRevertFontSize, modifier, showDiscount)

/** The footer's button: the code's checkout button content ([icon] is the footer's basket; the content draws its own icon). */
@Composable
fun buttonRow(
    title: String,
    count: Int,
    total: Float,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: Basket? = null,
    enabled: Boolean = true,
) {
    Button(onClick, modifier.fillMaxWidth(), enabled) { CheckoutButtonContent(false, title, total, enabled, count) }
}
