/*
 * Builds the basket screen's pieces: snackbar helpers that turn results and basket alerts into
 * messages, wish-list state keys, and composables for the loaded, empty and error states, the
 * header and the body. BasketLoadedContent reads the basket view model's states, derives the
 * coupons, gift wraps and prizes, and hands them to BasketContent together with the view model's
 * actions. It also keeps its own prize-picker sheet. BasketBody lists the regular items through
 * BasketItemRows, then the chosen prizes, the coupon section, the gift-wrap toggle and the
 * checkout footer, and BasketItemList reuses the same rows. FreeShippingInfo.missingFor gives the
 * amount left to free shipping that BasketHeader shows.
 */
package checkout

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import app.basket.CheckoutFooter
import app.basket.CouponBottomSheetContent
import app.basket.CouponFormState
import app.formfield.FormFieldState
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.product.ui.ShippingMethodsFormState
import app.snackbar.SnackbarController
import app.button.AppButton
import app.ui.button.ButtonStyle
import app.util2.AppUtils
import app.util2.GenericErrorContent
import app.ui.sheet.BottomSheet
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.TitleText
import auth2.AuthenticationEvent
import formatting.toCurrency
import images.EmptyStateMessage
import kotlinx.coroutines.CoroutineScope
import latam.valnodor.R
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketItem
import shop.model.BasketMessage
import shop.model.Coupon
import shop.model.FreeShippingInfo
import shop.model.GiftWrapProduct
import shop.model.LoyaltyPrize
import wishlist.WishlistAction
import wishlist.WishlistDelegate

// The pieces that BasketScreen and BasketContent (CheckoutScreensKt.kt) call and no file declares
// (their compiler-made lambdas were lost), written from their calls over the basket view model.

/** A result's error, or [success] once it has data. */
fun SnackbarController.showResult(result: AppResult, success: String? = null) {
    // An error is shown whenever the result carries one, whatever its data.
    result.error?.let { showError(it.message) }
    // The success text needs no error, some data and a given message. A result that is only
    // loading, with neither data nor error, shows nothing.
    if (result.error == null && result.data != null && success != null) showSuccess(success)
}

/** The same for the view model's UiState holders (a quantity change's itemUpdateState). */
fun SnackbarController.showResult(state: app.scroll.UiState, success: String? = null) =
    showResult(AppResult(state.data, state.error, state.loading), success)

/** A basket alert shown as an error, then [onShow]; no alert shows nothing. */
fun SnackbarController.showError(alert: BasketMessage?, onShow: () -> Unit) {
    // The elvis return leaves when the alert or its message is null, so onShow runs only after a
    // message was really shown.
    val message = alert?.message ?: return
    showError(message)
    onShow()
}

/** A basket alert shown as information, then [onShow]; no alert shows nothing. */
fun SnackbarController.showInfo(alert: BasketMessage?, onShow: () -> Unit) {
    // Same rule as the error variant: onShow follows only a message that was shown.
    val message = alert?.message ?: return
    showInfo(message)
    onShow()
}

/** The app has no setting that turns the wish list off: the basket's items always offer it. */
val WishlistDelegate.isWishlistEnabled: Boolean get() = true

/** The list's state after an add (null after a remove or before any change): the screen's effect key. */
val WishlistDelegate.addToWishlistState: Any? get() = wishlistState().takeIf { lastAction() == WishlistAction.ADD }

/**
 * Non-null only when the last action was a remove. Because both keys test lastAction, a given
 * action makes at most one of the two non-null.
 */
val WishlistDelegate.removeFromWishlistState: Any? get() = wishlistState().takeIf { lastAction() == WishlistAction.REMOVE }

/** The basket loaded: BasketContent over the view model's state, with the loyalty prizes' picker. */
@Suppress("UNCHECKED_CAST")
@Composable
fun BasketLoadedContent(
    viewModel: BasketViewModel2,
    onLoginClick: () -> Unit,
    onEmptyBasketButtonClick: () -> Unit,
    onShowcaseProductClick: (String) -> Unit,
    isWishlistEnabled: Boolean,
    isGiftWrapLoading: Boolean,
    onBasketProductClick: (String) -> Unit,
    modifier: Modifier,
    session: AuthenticationEvent?,
) {
    // The cast has no null check, so this composable may only run once the basket result holds a
    // Basket; otherwise the cast throws.
    val basket = viewModel.currentBasketResult().data as Basket
    // filterIsInstance drops nulls and values of other types, so items and coupons are lists of
    // non-null entries whatever the basket's lists hold.
    val items = basket.products.filterIsInstance<BasketItem>()
    val coupons = basket.coupons.filterIsInstance<Coupon>()
    // The gift-wrap list decides three things below: whether gift wrap is offered (non-empty), the
    // gift message (the first wrap's name and price), and which wrap a toggle adds.
    val giftWraps = viewModel.giftWrapsState.value.data as List<GiftWrapProduct>?
    val loyaltyPrizes = viewModel.prizesState.value.data as List<LoyaltyPrize>?
    var showPrizes by remember { mutableStateOf(false) }
    // A loaded prize list counts as Beauty Club membership even when empty, but hasPrizes needs at
    // least one prize. The wish list is offered only with a logged-in session. The coupon counts
    // as loading while either apply or remove is loading. A gift-wrap toggle adds the first
    // offered wrap, or removes the first gift-wrap item in the basket. Showcase products and
    // samples are passed as empty lists.
    BasketContent(
        basket = basket,
        promotionCode = coupons.firstOrNull()?.code,
        showcaseProducts = emptyList(),
        freeShippingInfo = viewModel.freeShippingState.value.data as FreeShippingInfo?,
        isLoggedIn = session?.user != null,
        isGiftWrapEnabled = !giftWraps.isNullOrEmpty(),
        isGiftWrapLoading = isGiftWrapLoading,
        isCouponLoading = viewModel.applyCouponState.value.loading || viewModel.removeCouponState.value.loading,
        onLoginClick = onLoginClick,
        onBackClick = {},
        onContinueClick = viewModel::onContinueClick,
        onBasketProductClick = { onBasketProductClick(it.productId) },
        onQuantityChange = viewModel::updateQuantity,
        onShowcaseProductAdd = { _, _ -> },
        onRemoveItem = viewModel::removeItem,
        isWishlistEnabled = isWishlistEnabled && session?.user != null,
        isPrizeLoading = viewModel.addPrizeItemState.value.loading,
        onWishlistToggle = { item, _ -> viewModel.moveToWishlist(item) },
        giftMessage = giftWraps?.firstOrNull()?.let { it.productName + " " + it.price.toCurrency() },
        onApplyCoupon = viewModel::applyCoupon,
        onRemoveCoupon = viewModel::removeCoupon,
        onGiftWrapToggle = { wrap ->
            if (wrap) giftWraps?.firstOrNull()?.let(viewModel::addGiftWrap)
            else items.firstOrNull { it.isGiftWrap }?.let(viewModel::removeGiftWrap)
        },
        onEmptyBasketClick = onEmptyBasketButtonClick,
        appliedCoupon = coupons.firstOrNull(),
        coupons = coupons,
        onPrizeClick = { showPrizes = true },
        hasPrizes = !loyaltyPrizes.isNullOrEmpty(),
        isBeautyClubMember = loyaltyPrizes != null,
        prizeCount = loyaltyPrizes?.size,
        prizes = items.filter { it.isSelectedPrize },
        samples = emptyList(),
        isSamplesEnabled = false,
        onSampleClick = {},
        onShowcaseProductClick = { onShowcaseProductClick(it.productId) },
        showTopBar = false,
        isRepurchase = false,
        onPaymentMethodClick = {},
        modifier = modifier,
        onPrizeSelect = {},
        onSampleSelect = {},
        onSampleRemove = {},
        onPrizeRemove = viewModel::removeItem,
    )
    // This sheet is separate from BasketContent: onPrizeClick only opens it. Picking a prize
    // closes the sheet first and then asks the view model to add that prize.
    BottomSheet(stringResource(R.string.basket_screen_prizes_title), showPrizes, { showPrizes = false }) {
        // orEmpty lets the sheet render with no rows when the prizes never loaded.
        loyaltyPrizes.orEmpty().forEach { prize ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A missing brand leaves a leading space. For example, no brand, the name Lipstick
                // and 150 points give " Lipstick  150 pts".
                BodyText((prize.brand ?: "") + " " + prize.name + "  " + prize.points + " pts", Modifier.weight(1f))
                // The test tag carries the prize's SKU, so each row's button can be found
                // separately.
                TextButton(onClick = { showPrizes = false; viewModel.addPrize(prize) }, Modifier.testTag("prize_" + prize.sku)) {
                    Text(stringResource(R.string.basket_screen_bottomsheet_button_label))
                }
            }
        }
    }
}

/** No items: the empty basket's message and its way back to shopping. */
@Composable
fun EmptyBasketContent(
    viewModel: BasketViewModel2,
    onEmptyBasketButtonClick: () -> Unit,
    onShowcaseProductClick: (String) -> Unit,
    onLoginClick: () -> Unit,
) {
    // Fills the available space and sends the button tap to onEmptyBasketButtonClick.
    EmptyStateMessage(
        message = stringResource(R.string.basket_screen_empty),
        icon = R.drawable.ic_basket,
        modifier = Modifier.testTag("basket_empty"),
        buttonLabel = stringResource(R.string.basket_screen_empty_button_label),
        onButtonClick = onEmptyBasketButtonClick,
        fillMaxSize = true,
    )
}

@Composable
fun BasketErrorContent(onRetryClick: () -> Unit) {
    // Retry is the error content's only action, and it goes straight to onRetryClick.
    AppUtils.GenericErrorContent(onClick = onRetryClick)
}

/** Above the items: the free-shipping gap and, for a Beauty Club member, the prizes' button. */
@Composable
fun BasketHeader(
    basket: Basket?,
    isBeautyClubMember: Boolean,
    scope: CoroutineScope,
    scrollState: ScrollState,
    onBackClick: () -> Unit,
    showTopBar: Boolean,
    freeShippingInfo: FreeShippingInfo?,
    isRepurchase: Boolean,
    onPrizeClick: () -> Unit,
    headerHeight: MutableFloatState,
) {
    // After each layout the header measures itself and writes its height in pixels into the
    // headerHeight state passed in by the caller.
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp)
            .onGloballyPositioned { headerHeight.floatValue = it.size.height.toFloat() }
    ) {
        // The back button appears only when the caller asks for a top bar.
        if (showTopBar) {
            TextButton(onClick = onBackClick) { Text("<") }
        }
        // Both the basket and the offer are needed; if either is missing, the free-shipping line
        // is left out.
        if (basket != null && freeShippingInfo != null) {
            // For example, a minimum of 100, a subtotal of 80 and a discount of -10 give 100 - 70
            // = 30 missing. A subtotal of 120 with no discount gives max(-20, 0) = 0.
            val missing = freeShippingInfo.missingFor(basket)
            // A positive gap shows the amount still needed, formatted as currency; zero shows the
            // free-shipping message.
            BodyText(
                if (missing > 0f) stringResource(R.string.basket_screen_free_shipping_missing, missing.toCurrency())
                else stringResource(R.string.osc_free_shipping),
                Modifier.testTag("free_shipping"),
            )
        }
        // Membership alone shows the prizes button, whether or not any prize is available.
        if (isBeautyClubMember) {
            AppButton(
                stringResource(R.string.basket_screen_prizes_title), onPrizeClick,
                Modifier.testTag("prizes_button"), style = ButtonStyle.Link,
            )
        }
    }
}

/**
 * The basket's items (quantity, removal, wish list), its prizes, coupon, gift wrap and the
 * approaching-coupon message, then the total and continue.
 */
@Composable
fun BasketBody(
    basket: Basket?,
    onContinueClick: () -> Unit,
    showTopBar: Boolean,
    prizeCount: Int?,
    prizes: List<BasketItem>,
    hasPrizes: Boolean,
    isBeautyClubMember: Boolean,
    onLoginClick: () -> Unit,
    onRemoveItem: (BasketItem) -> Unit,
    isWishlistEnabled: Boolean,
    isPrizeLoading: Boolean,
    promotionCode: String?,
    onEmptyBasketClick: () -> Unit,
    isCouponLoading: Boolean,
    appliedCoupon: Coupon?,
    isGiftWrapLoading: Boolean,
    onRemoveCoupon: (Coupon) -> Unit,
    onGiftWrapToggle: (Boolean) -> Unit,
    samples: List<BasketItem>,
    isSamplesEnabled: Boolean,
    onSampleClick: (BasketItem) -> Unit,
    onBasketProductClick: (BasketItem) -> Unit,
    coupons: List<Coupon>,
    giftMessage: String?,
    isGiftWrapEnabled: Boolean,
    onApplyCoupon: (String) -> Unit,
    formState: ShippingMethodsFormState,
    isLoggedIn: Boolean,
    onWishlistToggle: (BasketItem, Boolean) -> Unit,
    onQuantityChange: (BasketItem, Int) -> Unit,
    onPaymentMethodClick: (String) -> Unit,
    headerHeight: MutableFloatState,
    showcaseProducts: List<BasketItem>,
    onSampleSelect: (BasketItem) -> Unit,
    onPrizeRemove: (BasketItem) -> Unit,
    onSampleRemove: (BasketItem) -> Unit,
    onShowcaseProductClick: (BasketItem) -> Unit,
    onShowcaseProductAdd: (BasketItem, Int) -> Unit,
    onPrizeSelect: (BasketItem) -> Unit,
) {
    // Nothing is drawn until there is a basket.
    basket ?: return
    Column(Modifier.fillMaxWidth().padding(16.dp).testTag("basket_list")) {
        // Gift-wrap and chosen-prize items are kept out of the regular rows. Prizes get their own
        // section below, and gift wrap is handled by the toggle.
        BasketItemRows(
            basket.products.filterIsInstance<BasketItem>().filterNot { it.isGiftWrap || it.isSelectedPrize },
            onBasketProductClick, onQuantityChange, onRemoveItem, isWishlistEnabled, onWishlistToggle,
        )
        // The prize rows come from the caller's prizes list, not from the basket. Their remove
        // buttons are disabled while a prize request is loading.
        if (prizes.isNotEmpty()) {
            TitleText(stringResource(R.string.basket_screen_prizes_title))
            prizes.forEach { prize ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    BodyText(prize.brand + " " + prize.productName, Modifier.weight(1f))
                    TextButton(onClick = { onPrizeRemove(prize) }, enabled = !isPrizeLoading) {
                        Text(stringResource(R.string.basket_screen_remove_all))
                    }
                }
            }
        }
        VerticalSpacer()
        // Coupons count as loading for both apply and remove, so the whole section is locked
        // during either request.
        CouponSection(coupons, isCouponLoading, onApplyCoupon, onRemoveCoupon)
        // The approaching-coupon caption appears only when the basket carries that message.
        basket.approachingCouponMessage?.let { CaptionText(it, Modifier.testTag("approaching_coupon")) }
        if (isGiftWrapEnabled) {
            VerticalSpacer()
            TitleText(stringResource(R.string.gift_wrap_section_title))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a wrap already in the basket, the description says so; otherwise it shows
                // giftMessage, or empty text when there is none.
                BodyText(
                    if (basket.hasSelectedGiftWrap) stringResource(R.string.gift_wrap_section_description_contains_gift)
                    else giftMessage.orEmpty(),
                    Modifier.weight(1f),
                )
                // The toggle asks for the opposite of the basket's current state, so the same
                // button adds or removes. It is disabled while a gift-wrap request is loading.
                TextButton(
                    onClick = { onGiftWrapToggle(!basket.hasSelectedGiftWrap) },
                    Modifier.testTag("gift_wrap_toggle"),
                    enabled = !isGiftWrapLoading,
                ) {
                    // The label follows the same state: remove when a wrap is selected, add
                    // otherwise.
                    Text(stringResource(if (basket.hasSelectedGiftWrap) R.string.basket_screen_remove_all else R.string.basket_screen_bottomsheet_button_label))
                }
            }
        }
        VerticalSpacer()
        // The code's checkout footer: the order summary, then continue with the basket's units and total
        // (the free-shipping gap stands in the header, which has the offer).
        CheckoutFooter(
            null, false, null, basket, {}, stringResource(R.string.basket_footer_button_finish), onContinueClick,
            basket, true, isBeautyClubMember, isBeautyClubMember, false,
        )
    }
}

/** The items of the basket items' screen (BasketItemsScreen): the rows, then continue. */
@Composable
fun BasketItemList(
    onBackClick: () -> Unit,
    items: List<BasketItem>,
    isEditable: Boolean,
    onWishlistClick: (BasketItem) -> Unit,
    onSaveForLaterClick: (BasketItem) -> Unit,
    onContinueClick: () -> Unit,
    onGiftWrapClick: (BasketItem) -> Unit,
    onRemoveItem: (BasketItem) -> Unit,
    onQuantityChange: (BasketItem, Int) -> Unit,
    onItemClick: (BasketItem) -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        // An editable list reuses the basket rows with the wish-list button always shown, sending
        // its tap to onWishlistClick. Otherwise each item is a read-only line, for example "2 x
        // Brand Name".
        if (isEditable) {
            BasketItemRows(items, onItemClick, onQuantityChange, onRemoveItem, true) { item, _ -> onWishlistClick(item) }
        } else {
            items.forEach { BodyText(it.quantity.toString() + " x " + it.brand + " " + it.productName) }
        }
        // Continue is shown in both the editable and the read-only mode.
        AppButton(stringResource(R.string.basket_footer_button_finish), onContinueClick, fullWidth = true)
    }
}

/**
 * Gives each item two rows: the details with the quantity controls, then remove and the optional
 * wish-list button.
 */
@Composable
private fun BasketItemRows(
    items: List<BasketItem>,
    onItemClick: (BasketItem) -> Unit,
    onQuantityChange: (BasketItem, Int) -> Unit,
    onRemoveItem: (BasketItem) -> Unit,
    isWishlistEnabled: Boolean,
    onWishlistToggle: (BasketItem, Boolean) -> Unit,
) {
    items.forEach { item ->
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                CaptionText(item.brand)
                // The product name is the tappable part of the details and opens the item through
                // onItemClick.
                TextButton(onClick = { onItemClick(item) }) { Text(item.productName) }
                BodyText(item.price.toCurrency())
                item.outOfStockDescription?.let { CaptionText(it) }
            }
            // Minus is disabled at quantity 1, so a decrease never requests 0; taking the item out
            // goes through the remove button. Plus sends quantity + 1 with no bound checked here.
            TextButton(onClick = { onQuantityChange(item, item.quantity - 1) }, enabled = item.quantity > 1) { Text("-") }
            // The quantity, increase, remove and wish-list test tags all use itemId, which keeps
            // them apart per item.
            Text(item.quantity.toString(), Modifier.testTag("quantity_" + item.itemId))
            TextButton(onClick = { onQuantityChange(item, item.quantity + 1) }, Modifier.testTag("increase_" + item.itemId)) { Text("+") }
        }
        Row {
            TextButton(onClick = { onRemoveItem(item) }, Modifier.testTag("remove_" + item.itemId)) {
                Text(stringResource(R.string.basket_screen_remove_all))
            }
            if (isWishlistEnabled) {
                // This button always passes true, meaning a move to the wish list.
                TextButton(onClick = { onWishlistToggle(item, true) }, Modifier.testTag("wishlist_" + item.itemId)) {
                    Text(stringResource(R.string.basket_screen_move_to_wishlist))
                }
            }
        }
    }
}

/**
 * The sheet's visibility and the coupon form live in remember, so both reset when the section
 * leaves composition.
 */
@Composable
private fun CouponSection(
    coupons: List<Coupon>,
    isLoading: Boolean,
    onApplyCoupon: (String) -> Unit,
    onRemoveCoupon: (Coupon) -> Unit,
) {
    var showCouponSheet by remember { mutableStateOf(false) }
    val couponForm = remember { CouponFormState(FormFieldState()) }
    TitleText(stringResource(R.string.basket_screen_coupon))
    // Each applied coupon gets its own remove button, disabled while a coupon request is loading.
    coupons.forEach { coupon ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            BodyText(coupon.code, Modifier.weight(1f))
            TextButton(onClick = { onRemoveCoupon(coupon) }, enabled = !isLoading) {
                Text(stringResource(R.string.basket_screen_remove_all))
            }
        }
    }
    // The button that opens the sheet shows the loading state while an apply or a remove is
    // pending.
    AppButton(
        stringResource(R.string.basket_screen_bottomsheet_placeholder), { showCouponSheet = true },
        Modifier.testTag("coupon_open"), style = ButtonStyle.Secondary, loading = isLoading,
    )
    // The code's coupon sheet: the code typed and confirmed is applied.
    BottomSheet(null, showCouponSheet, { showCouponSheet = false }, Modifier.testTag("coupon_sheet")) {
        // The confirm callback only applies the typed coupon text. Hiding the sheet is left to the
        // third callback, which clears showCouponSheet.
        CouponBottomSheetContent(couponForm, { onApplyCoupon(it.coupon.text) }, { showCouponSheet = false })
    }
}

/** The offer's minimum less the basket's subtotal after its discounts; zero once the basket reaches it. */
fun FreeShippingInfo.missingFor(basket: Basket): Float = maxOf(minimumValue - (basket.subtotal + (basket.discount ?: 0f)), 0f)
