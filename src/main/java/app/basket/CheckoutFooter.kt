/*
 * Builds the checkout footer from top to bottom: an optional padded section title, a free-shipping
 * progress block, a collapsed accordion holding the order summary, and then the checkout button
 * row. The same Basket feeds the shipping progress, the summary, and the button's count and total.
 */
package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import shop.model.Basket
import shop.model.Basket as BasketModel
import shop.model.FreeShippingInfo
import app.ui.layout.screenPadding
import app.ui.spacing.VerticalSpacer as VerticalGap
import app.ui.text.TitleText as SectionTitleRow

@Composable
fun ColumnScope.CheckoutFooter(
    title: String?,
    showFreeShippingProgress: Boolean,
    freeShippingInfo: FreeShippingInfo?,
    summary: Basket,
    onSummaryClick: () -> Unit,
    buttonTitle: String,
    onClick: () -> Unit,
    modelIcon: BasketModel,
    enabled: Boolean,
    showEmpty: Boolean,
    enabledStyle: Boolean,
    showDiscount: Boolean
) {
    // A null title drops the whole header block, including its spacers.
    if (title != null) {
        Column(Modifier.screenPadding(false)) {
            VerticalGap(large = true)
            SectionTitleRow(title)
            VerticalGap()
        }
    }

    Column {
        // The progress block needs both the flag and non-null info, and it is skipped if either is
        // missing.
        if (showFreeShippingProgress && freeShippingInfo != null) {
            freeShippingProgress(summary.shipping, freeShippingInfo, null)
        }

        Accordion(
            title = checkoutSummaryTitle,
            expanded = false,
            onClick = onSummaryClick
        ) {
            OrderSummaryAccordion(summary, showEmpty, enabledStyle, showDiscount)
        }
        VerticalGap(large = true)

        // This counts units rather than lines, so two lines with quantities 2 and 3 give a count
        // of 5.
        val count = summary.items.sumOf { it.quantity }
        buttonRow(
            buttonTitle,
            count,
            summary.total,
            onClick,
            modifier = Modifier.screenPadding(false).testTag("checkout_footer_button"),
            icon = modelIcon,
            enabled = enabled
        )
    }
}
