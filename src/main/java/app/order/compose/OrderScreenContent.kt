package app.order.compose

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.scroll.LoyaltyPointsType
import app.snackbar.SnackbarController
import app.ui.layout.screenPadding
import app.util2.AppUtils
import app.util2.GenericErrorContent
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.LabelText
import app.ui.text.SubtitleText
import app.ui.text.TitleText
import checkout.PriceLine
import formatting.toCurrency
import latam.valnodor.R
import links.openExternalUrl
import shared.LoyaltyPointsEntry
import shop.model.BasketItem
import shop.model.ClickAndCollectStore
import shop.model.Order
import shop.model.OrderHistoryItem
import shop.model.OrderPaymentMethod
import shop.model.OrderRefund
import shop.model.OxxoInfo
import shop.model.PaymentMethod
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// The pieces that OrderScreensKt.kt calls and no file declares (its compiler-made lambdas were
// lost): written from their calls and the file's own composables.

/** A date as the order screens show it. */
fun formatOrderDate(date: Date): String = SimpleDateFormat("dd/MM/yyyy", Locale("es", "MX")).format(date)

/** A loyalty-points line of [type], when the order has [points] of it. */
fun loyaltyEntry(type: LoyaltyPointsType, points: Int?): LoyaltyPointsEntry? = points?.let { LoyaltyPointsEntry(type, it) }

@Composable
private fun LoyaltyPointsType.label(): String = stringResource(
    when (this) {
        LoyaltyPointsType.EARNED -> R.string.order_description_loyalty_points
        LoyaltyPointsType.USED -> R.string.order_description_redeemed_loyalty_points
        LoyaltyPointsType.BONUS -> R.string.loyalty_points_bonus
        LoyaltyPointsType.SUMMARY -> R.string.loyalty_points_earned_title
    }
)

/** An order's loyalty-points lines (earned, bonus, used and their sum). */
@Composable
fun LoyaltyPointsLines(rows: List<LoyaltyPointsEntry>) {
    rows.forEach { PriceLine(label = it.type.label(), value = (if (it.points > 0) "+ " else "") + it.points) }
}

/** A pickup store's opening hours, one line a day. */
@Composable
fun StoreHours(store: ClickAndCollectStore, modifier: Modifier) {
    Column(modifier.testTag("store_hours")) {
        LabelText(stringResource(R.string.click_and_collect_store_item_openning_hours_title))
        store.openingHours?.forEach { CaptionText(it.dayOfTheWeek + ": " + it.openingHours) }
    }
}

/** A pickup store's name and address. */
@Composable
fun StoreSummary(store: ClickAndCollectStore) {
    store.name?.let { BodyText(it, bold = true) }
    store.address?.let { BodyText(it) }
}

/** The payments a refund went back to, with their amounts. */
@Composable
fun RefundSummary(refund: OrderRefund) {
    refund.payment.forEach { payment ->
        BodyText((payment.type?.let { stringResource(it.labelRes()) } ?: "") + " " + payment.amount.toCurrency())
    }
}

/** A pickup order's messages: how to collect it and when. */
@Composable
fun OrderMessagesContent(storeMessages: List<Any>?, pickupMessages: List<Any>?) {
    Column(Modifier.padding(16.dp)) {
        pickupMessages?.forEach { BodyText(it.toString()) }
        storeMessages?.forEach { CaptionText(it.toString()) }
    }
}

/** The invoice card's text: where the invoice is looked up. */
@Composable
fun RowScope.InvoiceConsultContent() {
    BodyText(stringResource(R.string.order_details_screen_invoice_consult), Modifier.weight(1f))
}

/** An invoice code, which [onCopyClick] copies. */
@Composable
fun InvoiceCode(code: String, onCopyClick: () -> Unit) {
    Row(Modifier.fillMaxWidth()) {
        BodyText(code, Modifier.weight(1f).testTag("invoice_code"))
        IconButton(onClick = onCopyClick) { Icon(painterResource(R.drawable.ic_copy), null) }
    }
}

/** The loading error of an order screen, with a retry when one is given. */
@Composable
fun ErrorMessage(onRetryClick: (() -> Unit)? = null) {
    if (onRetryClick != null) AppUtils.GenericErrorContent(onClick = onRetryClick)
    else BodyText(stringResource(R.string.placeholders_generic_error_description), Modifier.padding(24.dp))
}

/** An OXXO payment's reference, its expiry and how to pay with it. */
@Composable
fun ColumnScope.OxxoDetailsContent(screenWidthDp: Int, oxxoInfo: OxxoInfo?) {
    Column(Modifier.screenPadding(false).testTag("oxxo_details_screen")) {
        LabelText(stringResource(R.string.oxxo_reference_label))
        TitleText(oxxoInfo?.referenceCode ?: "", Modifier.testTag("oxxo_reference"))
        VerticalSpacer()
        oxxoInfo?.expirationTime?.let { BodyText(stringResource(R.string.oxxo_expiration_label) + ": " + formatOrderDate(it)) }
        VerticalSpacer()
        BodyText(stringResource(R.string.oxxo_instructions_text))
    }
}

private val Order.oxxoPayment: OrderPaymentMethod? get() = paymentInfo.firstOrNull { it.type == PaymentMethod.OXXO_CASH }
private val Order.pixPayment: OrderPaymentMethod? get() = paymentInfo.firstOrNull { it.type == PaymentMethod.PIX }
/** The phone the order's news go to (the billing address's). */
private val Order.customerPhone: String? get() = billingAddress?.let { it.mobilePhone ?: it.phone }
private val Order.couponText: String? get() = couponItems?.takeIf { it.isNotEmpty() }?.joinToString()

/** A coupon of the order (its code, as OrderMapper keeps it) as the confirmation's prices list it. */
internal fun Any?.getDiscountText(): String = toString()

private fun copy(clipboardManager: ClipboardManager, snackbarController: SnackbarController, text: String?, message: String) {
    text ?: return
    clipboardManager.setText(AnnotatedString(text))
    snackbarController.showSuccess(message)
}

/** The confirmation screen's loaded order, drawn by [OrderConfirmation]. */
@Composable
fun OrderConfirmationStateContent(
    viewModel: OrderConfirmationViewModel,
    onGoToOrdersClick: () -> Unit,
    onOxxoDetailsClick: (OxxoDetailsNavParams) -> Unit,
    clipboardManager: ClipboardManager,
    snackbarController: SnackbarController,
    copiedPixMessage: String,
    onGoToBasketUserInfo: () -> Unit,
    modifier: Modifier,
) {
    val order = viewModel.uiState.data as Order? ?: return
    val oxxo = order.oxxoPayment
    // OrderConfirmation hands its arguments on by position to the code's body, OrderConfirmationContent,
    // which reads some of them as other things than their names say: orderDate is the name the earned
    // points greet, isOxxo and showLoyaltySummary together show the phone section, coupon is its phone,
    // onCopyPixClick is the OXXO button's click and onGoToOxxoClick the PIX code's (the body formats the
    // date, finds the OXXO payment and joins the coupons itself).
    OrderConfirmation(
        order = order,
        // Points are earned by signed-in loyalty members only.
        isLoggedIn = order.loyaltyPointsEarnedTotal != null,
        orderDate = order.billingAddress?.firstName,
        pixPayment = order.pixPayment,
        onGoToOrdersClick = GoToOrdersAction(viewModel, onGoToOrdersClick),
        onCopyPixClick = { onOxxoDetailsClick(OxxoDetailsNavParams(order.orderNumber, oxxo?.oxxoInfo)) },
        onGoToOxxoClick = { copy(clipboardManager, snackbarController, order.pixPayment?.pixCode, copiedPixMessage) },
        showButtons = true,
        loyaltyPoints = order.loyaltyPointsEarnedTotal ?: 0,
        isOxxo = true,
        showLoyaltySummary = true,
        coupon = order.customerPhone,
        onGoToBasketUserInfo = onGoToBasketUserInfo,
        modifier = modifier,
    )
}

/** The details screen's loaded order, drawn by [OrderDetails]. */
@Composable
fun OrderDetailsStateContent(
    viewModel: OrderDetailsViewModel,
    context: Context,
    snackbarController: SnackbarController,
    clipboardManager: ClipboardManager,
    copiedInvoiceMessage: String,
    copiedPixMessage: String,
    onGoToMyAccountUserInfo: () -> Unit,
) {
    val order = viewModel.uiState.data as Order? ?: return
    val oxxo = order.oxxoPayment
    OrderDetails(
        order = order,
        onCopyPixClick = CopyPixHandler(viewModel, clipboardManager, snackbarController, copiedPixMessage),
        onGoToMyAccountUserInfo = onGoToMyAccountUserInfo,
        onTrackingCodeCopyClick = CopyTrackerCodeHandler(clipboardManager, snackbarController, copiedInvoiceMessage),
        showLoyaltyPoints = order.loyaltyPoints != null,
        // The code's handler copies the loaded order's invoice code.
        onInvoiceCopyClick = { InvoiceCopyHandler(viewModel, clipboardManager, snackbarController, copiedInvoiceMessage)() },
        isLoggedIn = true,
        coupon = order.couponText,
        // An OXXO order's reference is shown in its own section of the details.
        onGoToOxxoClick = {},
        isOxxo = oxxo != null,
        showLoyaltySummary = order.loyaltyPoints != null,
        pixPayment = order.pixPayment,
        onPaymentActionClick = {},
    )
}

/** The details' content: status, tracking, items, invoice, details and prices. */
@Composable
fun ColumnScope.OrderDetailsBody(
    pixPayment: OrderPaymentMethod?,
    order: Order?,
    onInvoiceCopyClick: (String) -> Unit,
    isOxxo: Boolean,
    showLoyaltySummary: Boolean,
    onGoToOxxoClick: () -> Unit,
    coupon: String?,
    onTrackingCodeCopyClick: (String) -> Unit,
    onCopyPixClick: () -> Unit,
    showLoyaltyPoints: Boolean,
    isLoggedIn: Boolean,
    onGoToMyAccountUserInfo: () -> Unit,
    onPaymentActionClick: () -> Unit,
) {
    order ?: return
    Column(Modifier.screenPadding(false).testTag("order_details_screen")) {
        VerticalSpacer()
        LabelText(stringResource(R.string.order_details_screen_status))
        VerticalSpacer()
        OrderHistorySection(
            order.orderHistory.filterIsInstance<OrderHistoryItem>(),
            order.status,
            if (order.isClickAndCollect) null else order.deliveryEstimatedDate,
            order.deliveryDisclaimer,
            Modifier.testTag("order_status"),
            order.returnFormUrl,
            LocalContext.current.let { context -> { url: String -> openExternalUrl(context, url, null) } },
        )
        PhoneNumberSection(onGoToMyAccountUserInfo, order.customerPhone)
        val pixCode = pixPayment?.pixCode
        val pixExpiration = pixPayment?.pixExpirationTime
        if (pixPayment != null && !pixPayment.isPaid && pixCode != null && pixExpiration != null) {
            PixPaymentDetails(pixCode, pixExpiration, onCopyPixClick)
        }
        if (isOxxo) {
            order.paymentInfo.firstOrNull { it.type == PaymentMethod.OXXO_CASH }?.oxxoInfo?.let {
                OxxoDetailsContent(0, it)
            }
        }
        order.deliveryTrackingCode?.let { TrackingCode(it, { onTrackingCodeCopyClick(it) }) }
        OrderMessages(order.clickAndCollectMessages)
        VerticalSpacer()
        LabelText(stringResource(R.string.order_details_screen_products))
        order.items.filterIsInstance<BasketItem>().forEach { item ->
            BodyText(item.quantity.toString() + " x " + item.brand + " " + item.productName + "  " + item.price.toCurrency())
        }
        VerticalSpacer()
        OrderConfirmationDetails(
            order.orderNumber,
            order.shippingAddress?.let { listOfNotNull(it.street, it.number, it.city).joinToString(" ") },
            order.billingAddress?.let { listOfNotNull(it.street, it.number, it.city).joinToString(" ") },
            order.clickAndCollectStore,
            order.paymentInfo,
            order.refund,
        )
        val invoiceCode = order.invoiceCode
        val invoiceLink = order.invoiceConsultLink
        if (invoiceCode != null && invoiceLink != null) {
            Invoice(invoiceCode, invoiceLink, { onInvoiceCopyClick(invoiceCode) })
        }
        OrderDescription(order.toOrderPrices(), showLoyaltyPoints, showLoyaltyPoints, Modifier, showLoyaltySummary, coupon)
        VerticalSpacer()
    }
}
