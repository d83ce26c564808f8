/*
 * Lays out the order confirmation screen inside the caller's column: a tinted header block with an
 * optional PIX card, then loyalty points, order history, an optional phone notice, pickup
 * messages, order details, products and the price summary. It keeps no state; every section is
 * read from order and the passed flags and callbacks, so it redraws when they change.
 */
package app.order.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.basket.ProductItem
import app.format.AddressFormatter
import app.ui.spacing.SpacedBox
import app.ui.components.SectionDivider as LineCapsule
import androidx.compose.ui.res.stringResource as getStringResource
import app.ui.layout.contentPadding
import app.ui.text.TitleText as SectionHeader
import app.ui.text.LabelText as UppercaseText
import app.ui.theme.ColorTokens
import app.order.compose.OrderDescription as OrderPricesSummary
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import latam.valnodor.R
import shop.model.Order
import shop.model.OrderHistoryItem
import shop.model.OrderPaymentMethod
import shop.model.PaymentMethod

@Composable
fun ColumnScope.OrderConfirmationContent(
    isCashPayment: Boolean,
    isGuest: Boolean,
    paymentReference: String?,
    referenceLength: Int,
    order: Order,
    isShowingPaymentInfo: Boolean,
    isShowingNotice: Boolean,
    onNoticeClick: () -> Unit,
    noticeText: String?,
    oxxoInfoState: OrderPaymentMethod?,
    onPaymentClick: () -> Unit,
    onRetryClick: () -> Unit,
    trackingCode: String?,
    trackingDate: Date?,
    onTrackingClick: () -> Unit
) {
    // Only this top block gets the screen background; later sections show the parent's background,
    // except the loyalty card, which sets its own.
    Column(modifier = Modifier.background(ColorTokens.screenBackground, RectangleShape)) {
        SpacedBox()
        // The header date below uses the device locale and a 12-hour clock, so a time of 14:05:09
        // shows as 02:05:09 PM.
        SpacedBox()
        // A PIX payment (oxxoInfoState) hides the buttons. isOxxo is true
        // when any payment entry is OXXO cash.
        OrderPlacedPlaceholder(
            orderDate = SimpleDateFormat("MMMM dd, yyyy hh:mm:ss aa", Locale.getDefault()).format(order.creationDate),
            showButtons = oxxoInfoState == null,
            isOxxo = order.paymentInfo.any { it.type == PaymentMethod.OXXO_CASH },
            onGoToOrdersClick = onPaymentClick,
            onGoToOxxoClick = onRetryClick
        )

        // The PIX card is shown only when both its key and its expiration are present.
        if (trackingCode != null && trackingDate != null) {
            // Inside the null check both values are smart-cast to non-null, so the card always
            // gets a key and an expiration.
            PixPaymentDetails(
                pixKey = trackingCode,
                expiration = trackingDate,
                onClick = onTrackingClick,
                modifier = Modifier.contentPadding(false)
            )
        }
        SpacedBox()
    }

    LineCapsule()
    SpacedBox(large = true)

    // All four conditions must hold: cash payment, guest user, a non-null reference and a positive
    // referenceLength. referenceLength is passed through as the points.
    if (isCashPayment && isGuest && paymentReference != null && referenceLength > 0) {
        LoyaltyPointsEarned(
            points = referenceLength,
            name = paymentReference,
            modifier = Modifier.background(ColorTokens.screenBackground, RectangleShape).contentPadding(false)
        )
        SpacedBox()
    }

    Column(modifier = Modifier.contentPadding(false)) {
        UppercaseText(text = getStringResource(R.string.order_confirmation_screen_details))
    }
    SpacedBox()
    // Only OrderHistoryItem entries are kept, and click-and-collect orders pass a null delivery
    // estimate.
    OrderHistorySection(
        order.orderHistory.filterIsInstance<OrderHistoryItem>(),
        order.status,
        if (order.isClickAndCollect) null else order.deliveryEstimatedDate,
        order.deliveryDisclaimer,
        Modifier.contentPadding(false)
    )
    SpacedBox()
    // PhoneNumberSection draws nothing for a null noticeText, so with both flags true but no text
    // only the gap after it appears.
    if (isShowingPaymentInfo && isShowingNotice) {
        PhoneNumberSection(
            onGoToUserInfo = onNoticeClick,
            phone = noticeText
        )
        SpacedBox()
    }
    // The pickup messages appear only for click-and-collect orders.
    if (order.isClickAndCollect) {
        OrderMessages(order.clickAndCollectMessages, Modifier.contentPadding(false))
    }
    // A missing shipping or billing address stays null rather than being formatted.
    OrderConfirmationDetails(
        order.orderNumber,
        order.shippingAddress?.let(AddressFormatter::format),
        order.billingAddress?.let(AddressFormatter::format),
        order.clickAndCollectStore,
        order.paymentInfo,
        order.refund,
        Modifier.contentPadding(false)
    )
    SpacedBox(large = true)

    Column(modifier = Modifier.contentPadding(false)) {
        SectionHeader(text = getStringResource(R.string.order_confirmation_screen_products))
    }
    SpacedBox(large = true)
    Column(modifier = Modifier.contentPadding(true)) {
        SpacedBox()
        // Each product is followed by a gap, so an empty items list leaves only the leading gap.
        order.items.forEach {
            ProductItem(item = it)
            SpacedBox()
        }
    }
    SpacedBox()

    // The last argument joins each coupon's discount text with the default comma separator, so two
    // coupons with texts A and B give "A, B"; it is null when couponItems is null.
    OrderPricesSummary(
        order.toOrderPrices(),
        isGuest,
        isCashPayment,
        Modifier.contentPadding(false),
        false,
        order.couponItems?.joinToString { it.getDiscountText() }
    )
    SpacedBox()
}
