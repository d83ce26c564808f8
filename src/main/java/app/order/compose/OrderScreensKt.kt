/*
 * Compose UI for the order flow: the confirmation shown after checkout, the details of one order,
 * the order history with its search mode, and the Oxxo payment details page. The screen-level
 * composables get their view model from Koin, start loading in a LaunchedEffect keyed on the order
 * id, and pass flags derived from the view model's uiState, plus the composable slots to use, to
 * r1_2.c. Below them, stateless pieces such as OrderDescription, OrderItemCard and
 * ProductThumbnails take plain values and callbacks. Order.toOrderPrices turns an Order into the
 * OrderPrices that OrderDescription reads.
 */
package app.order.compose

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.datastore.preferences.protobuf.r1_2
import androidx.navigation.NavController
import app.badge.CanceledTint
import app.badge.CompletedTint
import app.badge.WarningTint
import app.button.ActionButton
import app.button.ButtonVariants
import app.home.BackTopBarContent
import app.model.Dimens
import app.model.Elevations
import app.model.IconSize
import app.model.ThumbnailSize
import app.di.DestinationListener
import app.ui.loading.LoadingIndicator
import shop.model.Paginated
import app.snackbar.LocalSnackbarController
import app.order.compose.StoreHours as StoreOpeningHours
import app.ui.theme.AppShapes
import app.ui.theme.BrandColors
import app.ui.theme.ColorTokens
import app.util.UiHelpers
import cards.LinkCard
import checkout.PriceLine
import app.ui.components.SectionDivider
import formatting.toCurrency
import images.EmptyStateMessage
import images.ImageIcon
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import labels.TitleValueText
import latam.valnodor.R
import layouts.ScrollableContent
import media.ImageSize
import app.ui.layout.screenPadding
import org.koin.androidx.compose.koinViewModel
import products.ProductImage
import shared.LoyaltyPointsEntry
import app.scroll.LoyaltyPointsType
import shop.model.ClickAndCollectStore
import shop.model.Order
import shop.model.OrderClickAndCollectMessages
import shop.model.BasketItem as OrderItem
import shop.model.OrderPaymentMethod
import shop.model.OrderRefund
import shop.model.OrderStatus
import shop.model.PaymentMethod
import shop.model.PaymentUtils
import app.ui.spacing.HorizontalSpacer as HorizontalSpace
import app.ui.spacing.VerticalSpacer as VerticalSpace
import surfaces.FlatCard
import tags.Tag
import app.ui.text.AnnotatedBodyText as AnnotatedText
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.TitleText as HeaderText
import app.ui.text.LabelText
import texts.OverlayText
import texts.TextColor
import texts.TextTone
import app.ui.text.SubtitleText as TitleText

@Composable
fun PixPaymentDetails(
    pixKey: String,
    expiration: Date,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Renders nothing.
}

/**
 * Draws one labelled row of the confirmation details, with an icon, a spacer and then the text. A
 * caller passes either value, shown as a title/value pair, or content, shown as a label above a
 * custom body. If both are given, both are drawn; if neither is given, only the icon and the
 * spacer appear.
 */
@Composable
private fun ConfirmationLine(
    @DrawableRes icon: Int?,
    title: String,
    modifier: Modifier = Modifier,
    value: String? = null,
    content: (@Composable () -> Unit)? = null
) {
    Row(modifier = modifier) {
        if (icon != null) {
            ImageIcon(icon = icon)
        } else {
            // A missing icon is replaced by an empty box of the same icon size, so the text of
            // icon-less rows, such as the store phone, stays at the same horizontal offset as rows
            // that have an icon.
            Spacer(modifier = Modifier.size(Dimens.IconSize))
        }
        HorizontalSpace()
        if (value != null) {
            TitleValueText(title, value)
        }
        if (content != null) {
            Column {
                LabelText(text = title)
                content()
            }
        }
    }
}

@Composable
fun EmptyOrderList(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The button label and the onClick callback go together; OrdersScreen wires onClick to its
    // go-home callback.
    EmptyStateMessage(
        message = stringResource(R.string.placeholders_empty_order_list_description),
        icon = R.drawable.img_box_placeholder,
        modifier = modifier,
        buttonLabel = stringResource(R.string.placeholders_empty_order_list_button_label),
        onButtonClick = onClick,
        fillMaxSize = true
    )
}

@Composable
fun EmptySearchResult(modifier: Modifier = Modifier) {
    EmptyStateMessage(
        title = stringResource(R.string.placeholders_not_found_search_product_title),
        message = stringResource(R.string.placeholders_empty_search_order_description),
        icon = R.drawable.img_search,
        modifier = modifier,
        fillMaxSize = true
    )
}

@Composable
fun LoyaltyPointsEarned(name: String, points: Int, modifier: Modifier = Modifier) {
    // Joins the four string parts into one sentence, with the name and the point count in bold.
    // Spaces are added only after part 1 and part 2, so parts 2, 3 and 4 must carry their own
    // leading spacing. For example, the name and 120 give "part1 name part2 120 part3part4", where
    // the bold runs are the name and "120 part3".
    val description = buildAnnotatedString {
        append(stringResource(R.string.loyalty_points_earned_description_part_1))
        append(" ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append(name)
        }
        append(stringResource(R.string.loyalty_points_earned_description_part_2))
        append(" ")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
            append("$points ${stringResource(R.string.loyalty_points_earned_description_part_3)}")
        }
        append(stringResource(R.string.loyalty_points_earned_description_part_4))
    }
    Column(modifier = modifier) {
        VerticalSpace()
        Row {
            ImageIcon(icon = R.drawable.ic_loyalty_points_black)
            HorizontalSpace()
            Column {
                TitleText(text = stringResource(R.string.loyalty_points_earned_title))
                VerticalSpace()
                AnnotatedText(text = description)
            }
        }
        VerticalSpace()
    }
}

/**
 * Shows the collection ETA and the pickup instructions in one grey card.
 */
@Composable
fun OrderMessages(messages: OrderClickAndCollectMessages?, modifier: Modifier = Modifier) {
    val pickupMessages = messages?.pickupInstructions
    val storeMessages = messages?.collectionETA
    Column(modifier = modifier) {
        // The card and its trailing space appear only when at least one of the two messages
        // exists. With null messages, or with both fields null, the Column stays empty.
        if (pickupMessages != null || storeMessages != null) {
            FlatCard(
                modifier = Modifier.fillMaxWidth(),
                shape = AppShapes.medium,
                backgroundColor = BrandColors.LightGray
            ) {
                // The store (ETA) message is passed first and the pickup instructions second, the
                // reverse of how they are read above.
                OrderMessagesContent(storeMessages, pickupMessages)
            }
            VerticalSpace()
        }
    }
}

/**
 * Lists the order id, the shipping address, the click-and-collect store, the billing address, the
 * payment and the refund as ConfirmationLine rows. Each optional section, with its trailing space,
 * is skipped when its argument is null. The order id and payment rows are always shown.
 */
@Composable
fun OrderConfirmationDetails(
    orderId: String,
    shippingAddress: String?,
    billingAddress: String?,
    store: ClickAndCollectStore?,
    paymentMethods: List<OrderPaymentMethod>,
    refund: OrderRefund?,
    modifier: Modifier = Modifier
) {
    // Builds one text line per payment method and joins them with newlines, so a split payment
    // shows one method per line. Methods with a null type are dropped by mapNotNull. Any type not
    // handled by name falls back to its labelRes string.
    val payment = paymentMethods.mapNotNull {
        when (val type = it.type) {
            null -> null
            // The card brand and last digits are joined by a space, and each missing part becomes
            // an empty string. With both missing, the text is a single space.
            PaymentMethod.CREDIT_CARD -> {
                val installments = it.installments
                val installmentValue = it.installmentValue
                "${it.paymentCard?.brand ?: ""} ${it.paymentCard?.lastDigits ?: ""}".let { payment ->
                    if (installments != null && installmentValue != null) {
                        "$payment\n" +
                                stringResource(
                                    R.string.order_confirmation_details_installments,
                                    installments,
                                    installmentValue.toCurrency()
                                )
                    } else {
                        payment
                    }
                }
            }
            PaymentMethod.VOUCHER -> stringResource(R.string.payment_screen_voucher)
            PaymentMethod.GIFT_CARD -> {
                val label = stringResource(R.string.payment_methods_gift_card)
                // A gift card shows its label, then the voucher code unless it is null or blank,
                // then the amount as currency, all separated by single spaces.
                listOfNotNull(
                    label,
                    it.voucherCode?.takeUnless { number -> number.isBlank() },
                    it.amount.toCurrency()
                ).joinToString(" ")
            }
            else -> stringResource(type.labelRes())
        }
    }.joinToString("\n")
    Column(modifier = modifier.fillMaxWidth()) {
        ConfirmationLine(
            icon = R.drawable.ic_order,
            title = stringResource(R.string.order_confirmation_details_order),
            value = orderId
        )
        VerticalSpace()
        shippingAddress?.let {
            ConfirmationLine(
                icon = R.drawable.ic_place,
                title = stringResource(R.string.order_confirmation_details_shipping_address),
                value = it
            )
            VerticalSpace()
        }
        // The store block shows the summary, then the phone (if any), then the opening hours. The
        // phone and the hours are indented so they sit under the store text rather than under the
        // icon.
        store?.let {
            ConfirmationLine(
                icon = R.drawable.ic_store,
                title = stringResource(R.string.order_confirmation_details_click_and_collect_store),
                content = { StoreSummary(store = it) }
            )
            it.phone?.let { phone ->
                ConfirmationLine(
                    icon = null,
                    title = stringResource(R.string.order_confirmation_details_store_phone),
                    modifier = Modifier.padding(top = Dimens.Medium),
                    value = phone
                )
            }
            // Opening hours are drawn only when the store has a non-empty items list. A null list
            // and an empty list are treated the same.
            if (!it.items.isNullOrEmpty()) {
                StoreOpeningHours(store = it, modifier = Modifier.padding(start = Dimens.IconSize))
            }
            VerticalSpace()
        }
        billingAddress?.let {
            ConfirmationLine(
                icon = R.drawable.ic_page,
                title = stringResource(R.string.order_confirmation_details_billing_address),
                value = it
            )
            VerticalSpace()
        }
        ConfirmationLine(
            icon = R.drawable.ic_credit_card,
            title = stringResource(R.string.order_confirmation_details_payment),
            value = payment
        )
        VerticalSpace()
        refund?.let {
            ConfirmationLine(
                icon = R.drawable.ic_refund,
                title = stringResource(R.string.order_confirmation_details_refund),
                content = { RefundSummary(refund = it) }
            )
        }
    }
}

/**
 * Entry point of the post-checkout confirmation. It loads the order, announces Pix approval, keeps
 * a navigation destination listener registered while on screen, and chooses between loading, error
 * and content.
 */
@Composable
fun OrderConfirmationScreen(
    orderId: String?,
    onGoToOrdersClick: () -> Unit,
    onGoToBasketUserInfo: () -> Unit,
    onOxxoDetailsClick: (OxxoDetailsNavParams) -> Unit,
    addOnDestinationChangedListener: (NavController.OnDestinationChangedListener) -> Unit,
    removeOnDestinationChangedListener: (NavController.OnDestinationChangedListener) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OrderConfirmationViewModel = koinViewModel()
) {
    val clipboardManager = LocalClipboardManager.current
    val context = LocalContext.current
    val snackbarController = LocalSnackbarController.current
    // String resources are read here, in composable scope, because the click handlers and effects
    // that show these messages cannot call stringResource themselves.
    val copiedPixMessage = stringResource(R.string.order_confirmation_screen_copied_pix_message)
    // Keyed on orderId, so the order is loaded once on entry and reloaded only if a different id
    // arrives; plain recompositions do not reload it.
    LaunchedEffect(orderId) {
        viewModel.loadOrder(orderId)
    }
    val pixApprovalMessage = stringResource(R.string.order_confirmation_screen_pix_approval)
    val isPixApproved = viewModel.isPixApproved.value
    // Relaunches only when isPixApproved changes, so the success snackbar appears once, when
    // approval turns true. It also appears on first composition if the order is already approved.
    LaunchedEffect(isPixApproved) {
        if (isPixApproved) {
            snackbarController.showSuccess(pixApprovalMessage)
        }
    }
    // A null key makes this run once when the screen enters composition. The same listener
    // instance is removed on dispose, which is why it is created inside the effect rather than on
    // each recomposition.
    DisposableEffect(null) {
        val listener = DestinationListener(context, 1)
        addOnDestinationChangedListener(listener)
        onDispose { removeOnDestinationChangedListener(listener) }
    }
    // The flags come from uiState: data present, loading, and error present. The loading slot is a
    // LoadingIndicator, and the error slot's retry reloads the same orderId. No slot is given in
    // the sixth position.
    r1_2.c(
        viewModel.uiState.data != null,
        viewModel.uiState.loading,
        viewModel.uiState.error != null,
        { LoadingIndicator() },
        { ErrorMessage(onRetryClick = { viewModel.loadOrder(orderId) }) },
        null
    ) {
        OrderConfirmationStateContent(
            viewModel,
            onGoToOrdersClick,
            onOxxoDetailsClick,
            clipboardManager,
            snackbarController,
            copiedPixMessage,
            onGoToBasketUserInfo,
            modifier
        )
    }
}

/**
 * Wraps the confirmation content in a scrollable container tagged for UI tests. It pulls the Pix
 * code and expiration out of the Pix payment, and both stay null when there is no Pix payment.
 */
@Composable
fun OrderConfirmation(
    order: Order?,
    isLoggedIn: Boolean,
    orderDate: String?,
    pixPayment: OrderPaymentMethod?,
    onGoToOrdersClick: () -> Unit,
    onCopyPixClick: () -> Unit,
    onGoToOxxoClick: () -> Unit,
    showButtons: Boolean,
    loyaltyPoints: Int,
    isOxxo: Boolean,
    showLoyaltySummary: Boolean,
    coupon: String?,
    onGoToBasketUserInfo: () -> Unit,
    modifier: Modifier = Modifier
) {
    val pixKey = pixPayment?.pixCode
    val pixExpiration = pixPayment?.pixExpirationTime
    ScrollableContent(modifier = modifier.testTag("order_confirmation_screen")) {
        // If order is null, the elvis return leaves the ScrollableContent lambda before
        // OrderConfirmationContent is called, so the container renders empty instead of showing
        // partial content.
        OrderConfirmationContent(
            showButtons,
            isLoggedIn,
            orderDate,
            loyaltyPoints,
            order ?: return@ScrollableContent,
            isOxxo,
            showLoyaltySummary,
            onGoToBasketUserInfo,
            coupon,
            pixPayment,
            onGoToOrdersClick,
            onCopyPixClick,
            pixKey,
            pixExpiration,
            onGoToOxxoClick
        )
    }
}

/**
 * Renders the price breakdown: an optional coupon, the subtotal, discounts, the refund, shipping,
 * an optional loyalty block, then the total to pay and the tax. Each discount-like line is shown
 * only when its value passes the sign check below, and it is drawn in the highlight colour.
 */
@Composable
fun OrderDescription(
    orderPrices: OrderPrices,
    showPointsDetails: Boolean,
    showLoyaltyPoints: Boolean,
    modifier: Modifier,
    showLoyaltySummary: Boolean,
    coupon: String? = null
) {
    val total = orderPrices.total
    val tax = orderPrices.tax
    val redeemedPoints = orderPrices.redeemedLoyaltyPoints
    val refunded = orderPrices.totalRefunded
    val prepaidDiscount = orderPrices.prepaidAmount
    val couponDiscount = orderPrices.discount
    val shipping = orderPrices.shipping
    // One loyalty point for every 20 spent, shipping excluded.
    val earnedPoints = ceil((total - (shipping ?: 0f)) / 20).toInt()
    Column(modifier = modifier) {
        if (coupon != null) {
            PriceLine(label = stringResource(R.string.order_description_cupom), value = coupon)
        }
        PriceLine(
            label = stringResource(R.string.order_description_subtotal),
            value = orderPrices.subtotal.toCurrency()
        )
        // The coupon discount is expected as a negative value and is shown as stored. A null, zero
        // or positive discount produces no line.
        if (couponDiscount != null && couponDiscount < 0f) {
            PriceLine(
                label = stringResource(R.string.order_description_coupon_discount),
                value = couponDiscount.toCurrency(),
                color = TextColor.Highlight
            )
        }
        // The prepaid amount is stored as a positive value and negated for display, so 12.5 is
        // shown as the currency text of -12.5.
        if (prepaidDiscount > 0f) {
            PriceLine(
                label = stringResource(R.string.order_description_prepaid_discount),
                value = (-prepaidDiscount).toCurrency(),
                color = TextColor.Highlight
            )
        }
        if (refunded != null && refunded > 0f) {
            PriceLine(
                label = stringResource(R.string.order_description_refunded),
                value = (-refunded).toCurrency(),
                color = TextColor.Highlight
            )
        }
        // The shipping line is shown whenever shipping is known, including 0. The free-shipping
        // string is passed as zeroLabel for that case.
        if (shipping != null) {
            PriceLine(
                label = stringResource(R.string.order_description_shipping),
                value = shipping.toCurrency(zeroLabel = stringResource(R.string.shipping_methods_free))
            )
        }
        if (showLoyaltyPoints) {
            // The summary mode takes precedence over the points-details mode; when both flags are
            // true, only the summary is drawn.
            if (showLoyaltySummary) {
                // Burned points are forced negative with -abs, so a stored 50 or -50 both become
                // -50. For example, earned 100, bonus 20 and burned 50 give three entries plus a
                // SUMMARY of 70.
                orderPrices.loyaltyPoints?.let { points ->
                    val entries = listOfNotNull(
                        loyaltyEntry(LoyaltyPointsType.EARNED, points.totalEarn),
                        loyaltyEntry(LoyaltyPointsType.BONUS, points.bonus),
                        loyaltyEntry(LoyaltyPointsType.USED, points.totalBurn?.let { -abs(it) })
                    )
                    val rows = if (entries.isEmpty()) {
                        emptyList()
                    } else {
                        val summary = LoyaltyPointsEntry(
                            LoyaltyPointsType.SUMMARY,
                            listOfNotNull(points.totalEarn, points.bonus, points.totalBurn?.let { -abs(it) }).sum()
                        )
                        // A summary row is appended only when there is more than one entry. A
                        // single entry is replaced by the summary alone, which carries the same
                        // total, and no entries produce no rows.
                        if (entries.size > 1) entries + listOf(summary) else listOf(summary)
                    }
                    LoyaltyPointsLines(rows)
                }
            } else if (showPointsDetails) {
                // The earned points computed above are shown only when positive, and the redeemed
                // points only when they are present and positive.
                if (earnedPoints > 0) {
                    PriceLine(
                        label = stringResource(R.string.order_description_loyalty_points),
                        value = "+ $earnedPoints",
                        color = TextColor.Highlight,
                        testTag = "checkout_footer_loyalty_earned"
                    )
                }
                if (redeemedPoints != null && redeemedPoints > 0) {
                    PriceLine(
                        label = stringResource(R.string.order_description_redeemed_loyalty_points),
                        value = "- $redeemedPoints"
                    )
                }
            }
        }
        VerticalSpace(small = true)
        Divider()
        VerticalSpace(small = true)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            BodyText(text = stringResource(R.string.order_description_total))
            // The bold total is totalToPay, not total, so voucher-paid amounts are already
            // deducted from it.
            BodyText(text = orderPrices.totalToPay.toCurrency(), bold = true)
        }
        // Tax is shown as a separate note under the total, and only when it is present and above
        // zero.
        if (tax != null && tax > 0f) {
            BodyText(text = stringResource(R.string.order_description_tax, tax.toCurrency()))
        }
    }
}

/**
 * Entry point for one past order. It loads it by id, titles the top bar with the order number once
 * the data arrives, and announces Pix approval the same way as the confirmation screen.
 */
@Composable
fun OrderDetailsScreen(
    orderId: String?,
    onGoToMyAccountUserInfo: () -> Unit,
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OrderDetailsViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    val snackbarController = LocalSnackbarController.current
    val copiedPixMessage = stringResource(R.string.order_confirmation_screen_copied_pix_message)
    LaunchedEffect(orderId) {
        viewModel.loadOrder(orderId)
    }
    // Before the data loads, orderNumber is null, so the title below stays an empty string rather
    // than a header with no number.
    val orderNumber = (viewModel.uiState.data as Order?)?.orderNumber
    val copiedInvoiceMessage = stringResource(R.string.order_details_screen_copied_invoice_message)
    val pixApprovalMessage = stringResource(R.string.order_confirmation_screen_pix_approval)
    val isPixApproved = viewModel.isPixApproved.value
    LaunchedEffect(isPixApproved) {
        if (isPixApproved) {
            snackbarController.showSuccess(pixApprovalMessage)
        }
    }
    Column(modifier = modifier) {
        val title = if (orderNumber == null) {
            ""
        } else {
            stringResource(R.string.order_details_screen_header) + " #" + orderNumber
        }
        OrderDetailsTopBar(title = title, onNavigationIconClick = onNavigationIconClick)
        // Same flags as the confirmation screen, but null is passed in every slot position.
        r1_2.c(
            viewModel.uiState.data != null,
            viewModel.uiState.loading,
            viewModel.uiState.error != null,
            null,
            null,
            null
        ) {
            OrderDetailsStateContent(
                viewModel,
                context,
                snackbarController,
                clipboardManager,
                copiedInvoiceMessage,
                copiedPixMessage,
                onGoToMyAccountUserInfo
            )
        }
    }
}

/**
 * Scrollable wrapper that forwards all order data and callbacks to OrderDetailsBody unchanged; it
 * does not check whether order is null.
 */
@Composable
fun OrderDetails(
    order: Order?,
    onCopyPixClick: () -> Unit,
    onGoToMyAccountUserInfo: () -> Unit,
    onTrackingCodeCopyClick: (String) -> Unit,
    showLoyaltyPoints: Boolean,
    onInvoiceCopyClick: (String) -> Unit,
    isLoggedIn: Boolean,
    coupon: String?,
    onGoToOxxoClick: () -> Unit,
    isOxxo: Boolean,
    showLoyaltySummary: Boolean,
    pixPayment: OrderPaymentMethod?,
    onPaymentActionClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ScrollableContent(modifier = modifier) {
        OrderDetailsBody(
            pixPayment,
            order,
            onInvoiceCopyClick,
            isOxxo,
            showLoyaltySummary,
            onGoToOxxoClick,
            coupon,
            onTrackingCodeCopyClick,
            onCopyPixClick,
            showLoyaltyPoints,
            isLoggedIn,
            onGoToMyAccountUserInfo,
            onPaymentActionClick
        )
    }
}

@Composable
fun OrderDetailsTopBar(title: String, onNavigationIconClick: () -> Unit, modifier: Modifier = Modifier) {
    TopAppBar(modifier = modifier, elevation = Elevations.Medium) {
        BackTopBarContent(title = title, onNavigationIconClick = onNavigationIconClick)
    }
}

/**
 * Turns the consult link into a click handler and delegates the layout to InvoiceDetails.
 */
@Composable
fun Invoice(
    invoiceCode: String,
    invoiceConsultLink: String,
    onInvoiceCopyClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    fun openInvoiceConsultLink() = UiHelpers.openUrl(context, invoiceConsultLink)
    // The local function reference captures context and invoiceConsultLink. Remembering it with
    // both as keys keeps the same handler across recompositions and replaces it only when either
    // value changes.
    val onInvoiceConsultClick = remember(context, invoiceConsultLink) { ::openInvoiceConsultLink }
    InvoiceDetails(invoiceCode, onInvoiceCopyClick, onInvoiceConsultClick, modifier)
}

@Composable
fun InvoiceDetails(
    invoiceCode: String,
    onInvoiceCopyClick: () -> Unit,
    onInvoiceConsultClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        VerticalSpace()
        HeaderText(text = stringResource(R.string.order_details_screen_invoice))
        VerticalSpace()
        // The card opens the consult link, while both the code row and the outlined button below
        // use onInvoiceCopyClick.
        LinkCard(onClick = onInvoiceConsultClick) {
            InvoiceConsultContent()
        }
        VerticalSpace()
        InvoiceCode(invoiceCode, onInvoiceCopyClick)
        VerticalSpace()
        ActionButton(
            label = stringResource(R.string.order_details_screen_invoice_copy),
            onClick = onInvoiceCopyClick,
            variant = ButtonVariants.Outlined,
            fullWidth = true
        )
        VerticalSpace()
    }
}

/**
 * One history entry: a title with the order number, a status tag, an optional date, the total,
 * optional thumbnails and a details button. The thumbnails' "+N" overlay and the button share the
 * same onClick.
 */
@Composable
fun OrderItemCard(
    orderNumber: String,
    status: OrderStatus?,
    date: Date?,
    total: Float,
    items: List<OrderItem>?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier.background(BrandColors.White, RectangleShape)) {
        Column(modifier = Modifier.screenPadding(false)) {
            VerticalSpace()
            Row {
                HeaderText(
                    text = "${stringResource(R.string.order_item_title)} #$orderNumber",
                    modifier = Modifier.weight(1f)
                )
                HorizontalSpace(small = true)
                status?.let {
                    // The when is an expression with no else, so it has to list every OrderStatus
                    // value. A new status does not compile until it is given a tint here.
                    // In-progress states get the warning tint, COMPLETED gets the completed tint,
                    // and CANCELED and RETURNED get the canceled tint.
                    val tint = when (it) {
                        OrderStatus.CREATED,
                        OrderStatus.PAID,
                        OrderStatus.PENDING_PAYMENT,
                        OrderStatus.ORDER_AUTHORIZED,
                        OrderStatus.BEING_PREPARED,
                        OrderStatus.AWAITING_CARRIER,
                        OrderStatus.INVOICED,
                        OrderStatus.SHIPPED,
                        OrderStatus.READY_FOR_PICKUP,
                        OrderStatus.OUT_FOR_DELIVERY -> WarningTint.INSTANCE
                        OrderStatus.COMPLETED -> CompletedTint.INSTANCE
                        OrderStatus.CANCELED,
                        OrderStatus.RETURNED -> CanceledTint.INSTANCE
                    }
                    Tag(text = it.description(), tint = tint)
                }
            }
            VerticalSpace(small = true)
            // The date row and its spacing are skipped entirely when the date is null.
            date?.let {
                Row {
                    CaptionText(
                        text = stringResource(R.string.order_item_date),
                        modifier = Modifier.weight(1f)
                    )
                    HorizontalSpace(small = true)
                    CaptionText(text = formatOrderDate(it))
                }
                VerticalSpace(small = true)
            }
            Row {
                CaptionText(
                    text = stringResource(R.string.order_item_total),
                    modifier = Modifier.weight(1f)
                )
                HorizontalSpace(small = true)
                LabelText(text = total.toCurrency())
            }
            VerticalSpace()
            items?.let {
                ProductThumbnails(items = it, onClick = onClick)
                VerticalSpace()
            }
            ActionButton(
                label = stringResource(R.string.order_item_button),
                onClick = onClick,
                variant = ButtonVariants.Secondary,
                fullWidth = true
            )
        }
        VerticalSpace()
        SectionDivider()
    }
}

/**
 * Search result list. When the query is non-null, it is shown as the first row, above the matching
 * orders.
 */
@Composable
fun OrdersSearchList(
    orders: List<Order>,
    searchQuery: String?,
    onOrderClick: (Order) -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.background(ColorTokens.Background),
        state = listState,
        flingBehavior = ScrollableDefaults.flingBehavior()
    ) {
        searchQuery?.let {
            item { LabelText(text = it) }
        }
        items(orders) {
            OrderItemCard(
                orderNumber = it.orderNumber,
                status = it.status,
                date = it.creationDate,
                total = it.total,
                items = it.items.filterIsInstance<OrderItem>(),
                onClick = {
                onOrderClick(it)
            })
        }
    }
}

/**
 * Order history screen that switches between the paginated order list and search results. Each
 * mode has its own LazyListState, so switching modes keeps each list's scroll position.
 */
@Composable
fun OrdersScreen(
    onOrderClick: (Order) -> Unit,
    onGoToHomeClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OrderViewModel = koinViewModel()
) {
    val ordersState = viewModel.orders.collectAsState()
    val searchState = viewModel.searchResults.collectAsState()
    val ordersListState = rememberLazyListState()
    val searchListState = rememberLazyListState()
    val searchResultCount = (searchState.value.data as List<*>?)?.size
    val searchQuery = viewModel.searchQuery.value
    // Relaunches whenever the list state object or the loaded orders data changes. After each new
    // page of data, the view model receives the current list state again.
    LaunchedEffect(ordersListState, ordersState.value.data) {
        viewModel.onOrdersListChanged(ordersListState)
    }
    Column {
        SectionDivider()
        // In search mode, the content flag is true only when the results list is non-empty. An
        // empty result goes to EmptySearchResult instead of an empty list.
        if (viewModel.isSearching.value) {
            r1_2.c(
                !(searchState.value.data as List<*>?).isNullOrEmpty(),
                searchState.value.loading,
                searchState.value.error != null,
                { LoadingIndicator() },
                { ErrorMessage() },
                { EmptySearchResult() }
            ) {
                OrdersSearchList(
                    orders = (searchState.value.data as List<Order>?).orEmpty(),
                    searchQuery = viewModel.searchQuery.value,
                    onOrderClick = onOrderClick,
                    listState = searchListState,
                    modifier = modifier
                )
            }
        } else {
            // The orders come from the items of the Paginated data. A null data or a null page
            // counts as empty and leads to EmptyOrderList with its go-home button.
            val orders = (ordersState.value.data as Paginated<Order>?)?.items
            r1_2.c(
                !orders.isNullOrEmpty(),
                ordersState.value.loading,
                ordersState.value.error != null,
                { LoadingIndicator() },
                { ErrorMessage() },
                { EmptyOrderList(onClick = onGoToHomeClick) }
            ) {
                OrdersList(
                    orders = (ordersState.value.data as Paginated<Order>?)?.items.orEmpty(),
                    onOrderClick = onOrderClick,
                    listState = ordersListState,
                    modifier = modifier
                )
            }
        }
    }
}

/**
 * Same card layout as OrdersSearchList, without the query row, for the paginated history.
 */
@Composable
fun OrdersList(
    orders: List<Order>,
    onOrderClick: (Order) -> Unit,
    listState: LazyListState,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier.background(ColorTokens.Background),
        state = listState,
        flingBehavior = ScrollableDefaults.flingBehavior()
    ) {
        items(orders) {
            OrderItemCard(
                orderNumber = it.orderNumber,
                status = it.status,
                date = it.creationDate,
                total = it.total,
                items = it.items.filterIsInstance<OrderItem>(),
                onClick = {
                onOrderClick(it)
            })
        }
    }
}

/**
 * Success message after placing an order, with the order date formatted into the description.
 * isOxxo chooses both the description text and the single button shown.
 */
@Composable
fun OrderPlacedPlaceholder(
    orderDate: String,
    showButtons: Boolean,
    isOxxo: Boolean,
    onGoToOrdersClick: () -> Unit,
    onGoToOxxoClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val description = if (isOxxo) {
        R.string.order_placeholder_oxxo_success_description
    } else {
        R.string.order_placeholder_success_description
    }
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        EmptyStateMessage(
            title = stringResource(R.string.order_placeholder_success_title),
            message = stringResource(description, orderDate),
            icon = R.drawable.img_check
        )
        // When showButtons is false, only the message is drawn. Otherwise, Oxxo orders get a
        // secondary print button wired to onGoToOxxoClick, and other orders get a primary button
        // wired to onGoToOrdersClick.
        if (showButtons) {
            Column(modifier = Modifier.screenPadding(false)) {
                if (isOxxo) {
                    ActionButton(
                        label = stringResource(R.string.order_placeholder_print),
                        onClick = onGoToOxxoClick,
                        variant = ButtonVariants.Secondary,
                        fullWidth = true
                    )
                } else {
                    ActionButton(
                        label = stringResource(R.string.order_placeholder_primary_button_label),
                        onClick = onGoToOrdersClick,
                        fullWidth = true
                    )
                }
            }
        }
    }
}

/**
 * Oxxo details page. Its top bar shows the order id, or an empty string when params or its id is
 * null. The screen width in dp and the possibly null oxxoInfo are passed to the content.
 */
@Composable
fun OxxoDetailsScreen(params: OxxoDetailsNavParams?, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val oxxoInfo = params?.oxxoInfo
    val title = params?.orderId ?: ""
    Column(modifier = modifier) {
        OxxoDetailsTopBar(title = title, onBack = onBack)
        ScrollableContent {
            OxxoDetailsContent(screenWidthDp, oxxoInfo)
        }
    }
}

@Composable
fun OxxoDetailsTopBar(title: String, onBack: () -> Unit, modifier: Modifier = Modifier) {
    TopAppBar(modifier = modifier, elevation = Elevations.Medium) {
        BackTopBarContent(title = title, onNavigationIconClick = onBack, variant = 3)
    }
}

/**
 * Shows as many equally sized thumbnails as fit in one row. If items are left over, the last
 * visible thumbnail gets a dark, clickable "+N" overlay.
 */
@Composable
fun ProductThumbnails(items: List<OrderItem>, onClick: () -> Unit, modifier: Modifier = Modifier) {
    val availableWidth = LocalConfiguration.current.screenWidthDp.dp - 2 * Dimens.Medium
    val itemSpacing = Dimens.Small
    val thumbnailSize = ThumbnailSize.Medium
    // Counts how many thumbnails plus gaps fit, with one extra gap added because n items need only
    // n - 1 gaps. For example, if the available width were 328dp, the spacing 8dp and the
    // thumbnail 64dp, (328 + 8) / (64 + 8) = 4.67 truncates to 4.
    val visibleCount = ((availableWidth + itemSpacing) / (thumbnailSize.size + itemSpacing)).toInt()
    val visibleItems = items.take(visibleCount)
    // Spreads the leftover width across the visible items, and max keeps them from shrinking below
    // the thumbnail size. With the same numbers, (328 - 3 * 8) / 4 = 76, so each image is drawn at
    // 76dp instead of 64dp.
    val itemWidth = floor(((availableWidth - (visibleCount - 1) * itemSpacing) / visibleCount).value)
    val imageSize = max(thumbnailSize.size.value, itemWidth).toInt()
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        visibleItems.forEachIndexed { index, item ->
            val isLast = index == visibleItems.lastIndex
            // The number of items that did not fit. For example, 7 items with 4 visible gives 3,
            // shown as "+3" over the fourth image.
            val hiddenCount = items.size - visibleItems.size
            Box(modifier = Modifier.size(imageSize.dp)) {
                ProductImage(
                    url = item.imageUrl,
                    contentDescription = null,
                    size = ImageSize(imageSize.dp, imageSize.dp)
                )
                // The overlay covers the image with a black layer at 0.7 alpha and is the only
                // clickable part of the row. When every item fits, no overlay is added.
                if (isLast && hiddenCount > 0) {
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .background(BrandColors.Black.copy(alpha = 0.7f))
                            .clickable(role = Role.Button, onClick = onClick),
                        contentAlignment = Alignment.Center
                    ) {
                        OverlayText(text = "+$hiddenCount", tone = TextTone.Inverse)
                    }
                }
            }
            // A gap is placed only between thumbnails, never after the last one.
            if (!isLast) {
                HorizontalSpace(small = true)
            }
        }
    }
}

/**
 * Delivery tracking row with a copy icon.
 */
@Composable
fun TrackingCode(code: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        VerticalSpace()
        Row(modifier = Modifier.fillMaxWidth()) {
            ImageIcon(icon = R.drawable.ic_delivery)
            HorizontalSpace()
            Column {
                TitleText(text = stringResource(R.string.order_details_screen_tracking_title))
                VerticalSpace()
                BodyText(text = code)
            }
            // The weighted spacer takes up all remaining width, which pushes the copy icon to the
            // far end of the row.
            HorizontalSpace(modifier = Modifier.weight(1f))
            ImageIcon(icon = R.drawable.ic_copy, onClick = onClick)
        }
        VerticalSpace()
    }
}

/**
 * Builds OrderPrices from the order positionally, so the argument order must match the OrderPrices
 * constructor. The voucher sum is passed on its own and also subtracted from total, floored at
 * zero: a total of 80 with vouchers of 30 gives 50, and vouchers of 100 give 0. The eighth
 * argument is always null.
 */
fun Order.toOrderPrices(): OrderPrices = OrderPrices(
    total,
    subtotal,
    tax,
    discount,
    totalRefunded,
    PaymentUtils.sumVoucherAmounts(paymentInfo),
    max(total - PaymentUtils.sumVoucherAmounts(paymentInfo), 0f),
    null,
    shippingMethod?.price,
    loyaltyPoints
)
