/*
 * Copies the basket's price fields into an OrderPrices and renders them with OrdersSummaryContent
 * inside padded, test-tagged bounds.
 */
package app.basket

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import shop.model.Basket
import app.order.compose.OrderPrices
import app.ui.layout.screenPadding

@Composable
fun ColumnScope.OrderSummaryAccordion(
    summary: Basket,
    showEmpty: Boolean,
    enabledStyle: Boolean,
    showDiscount: Boolean
) {
    // The arguments are positional, so their order must match OrderPrices' parameters; the fifth
    // one is passed as null.
    val prices = OrderPrices(
        summary.total,
        summary.subtotal,
        summary.tax,
        summary.discount,
        null,
        summary.paymentMethodsTotal,
        summary.amountDue,
        summary.redeemedLoyaltyPoints,
        summary.shipping,
        summary.loyaltyPoints
    )

    // The flags are renamed on the way through: showEmpty drives editing accessibility, and
    // enabledStyle drives the font-size revert.
    OrdersSummaryContent(
        orderPrices = prices,
        needToEnableEditingAccessibility = showEmpty,
        needToRevertFontSize = enabledStyle,
        modifier = Modifier.screenPadding(false).testTag("checkout_footer_summary"),
        showDiscount = showDiscount
    )
}
