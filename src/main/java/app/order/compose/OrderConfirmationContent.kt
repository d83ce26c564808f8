package app.order.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.basket.ProductItem
import app.format.toAddressString
import app.ui.components.SpacedBox
import app.ui.layout.LineCapsule
import app.ui.layout.getStringResource
import app.ui.modifiers.contentPadding
import app.ui.text3.SectionHeader
import app.ui.text3.UppercaseText
import app.ui.theme.ColorTokens
import java.util.Date
import latam.valnodor.R
import shop.model.Order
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
    Column(modifier = Modifier.background(ColorTokens.screenBackground, RectangleShape)) {
        SpacedBox()
        SpacedBox()
        // A null oxxoInfoState counts as still waiting for OXXO details. hasOxxoPayment is true
        // when any payment entry is OXXO cash.
        OrderPlacedPlaceholder(
            orderCreationDate = com.bumptech.glide.d_2.k(order.creationDate, "MMMM dd, yyyy hh:mm:ss aa"),
            isWaitingForOxxoInfo = oxxoInfoState == null,
            hasOxxoPayment = order.paymentInfo.any { it.type == PaymentMethod.OXXO_CASH },
            onPaymentClick = onPaymentClick,
            onRetryClick = onRetryClick
        )

        // The card is shown only when both the tracking code and the tracking date are present.
        if (trackingCode != null && trackingDate != null) {
            PixPaymentCard(
                trackingCode = trackingCode,
                trackingDate = trackingDate,
                onClick = onTrackingClick,
                modifier = Modifier.contentPadding(false)
            )
        }
        SpacedBox()
    }

    LineCapsule()
    SpacedBox(large = true)

    // All four conditions must hold: cash payment, guest user, a non-null reference and a positive
    // referenceLength. referenceLength is passed through as loyaltyPoints.
    if (isCashPayment && isGuest && paymentReference != null && referenceLength > 0) {
        LoyaltyPointsEarned(
            loyaltyPoints = referenceLength,
            paymentReference = paymentReference,
            modifier = Modifier.background(ColorTokens.screenBackground, RectangleShape).contentPadding(false)
        )
        SpacedBox()
    }

    Column(modifier = Modifier.contentPadding(false)) {
        UppercaseText(text = getStringResource(R.string.order_confirmation_screen_details))
    }
    SpacedBox()
    // Click-and-collect orders pass a null estimated delivery date.
    OrderHistorySection(
        order.orderHistory,
        order.status,
        order.deliveryTrackingCode,
        if (order.isClickAndCollect()) null else order.deliveryEstimatedDate,
        Modifier.contentPadding(false)
    )
    SpacedBox()
    // Both flags are required. noticeText is passed as the phone, so a null noticeText renders
    // nothing.
    if (isShowingPaymentInfo && isShowingNotice) {
        PhoneNumberSection(
            onGoToUserInfo = onNoticeClick,
            phone = noticeText
        )
        SpacedBox()
    }
    // The invoice section appears only for click-and-collect orders.
    if (order.isClickAndCollect()) {
        InvoiceSection(order.clickAndCollectStore, Modifier.contentPadding(false))
    }
    OrderConfirmationDetails(
        order.orderNumber,
        order.shippingAddress?.toAddressString(),
        order.billingAddress?.toAddressString(),
        order.total,
        order.paymentInfo,
        order.discount,
        Modifier.contentPadding(false)
    )
    SpacedBox(large = true)

    Column(modifier = Modifier.contentPadding(false)) {
        SectionHeader(text = getStringResource(R.string.order_confirmation_screen_products))
    }
    SpacedBox(large = true)
    Column(modifier = Modifier.contentPadding(true)) {
        SpacedBox()
        order.items.forEach {
            ProductItem(item = it)
            SpacedBox()
        }
    }
    SpacedBox()

    // Coupon texts are joined with the default ", " separator. A null couponItems gives null, and
    // an empty list gives an empty string.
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
