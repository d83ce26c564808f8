/*
 * Builds the checkout flow's screens in Compose: the basket, the basket item list, address
 * selection, the shipping step, and two alert effects. BasketScreen and ShippingAddressScreen read
 * view-model state. Each state change is turned into a keyed LaunchedEffect that shows a snackbar
 * or runs a navigation handler. The remaining content is handed to ScreenScaffold-based layouts.
 * BasketContent, BasketItemsScreen and ShippingContent take every value and callback as parameters
 * and own no view model, so callers supply all state. The snackbar controller comes from
 * LocalSnackbarController and is shared by every effect in a screen.
 */
package checkout

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.r1_2
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.ScreenScaffold
import components.rememberScaffoldScrollState
import app.formfield.FormFieldState
import latam.valnodor.R
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketItem
import shop.model.BasketMessage as CartAlert
import shop.model.CartAlertType
import shop.model.Coupon
import shop.model.FreeShippingInfo
import app.product.ui.ShippingMethodsFormState
import snackbar.LocalSnackbarController

import address.AddressList
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.testTag
import banner.CheckoutBanner
import shop.model.Address
import shop.model.DeliveryType
import shop.model.ClickAndCollectStore as PickupStore
import model.RequestState
import app.notice.CheckoutNotice
import app.basket.CheckoutStep
import app.basket.CheckoutSteps as CheckoutStepIndicator
import app.basket2.ShippingViewModel
/**
 * Top-level lambda holding the basket's loading indicator, so the same instance is passed on every
 * recomposition instead of a new lambda each time.
 */
val basketLoadingContent: @Composable () -> Unit = {
    CircularProgressIndicator()
}

/**
 * Loading indicator lambda for the shipping step, kept at top level for the same reason as
 * basketLoadingContent.
 */
val shippingLoadingContent: @Composable () -> Unit = {
    CircularProgressIndicator()
}

/**
 * Basket screen — shopping cart with product list.
 */
@Composable
fun BasketScreen(
    onContinueClick: (CheckoutDestination) -> Unit,
    onShowcaseProductClick: (String) -> Unit,
    onBasketProductClick: (String) -> Unit,
    onEmptyBasketButtonClick: () -> Unit,
    onLoginClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: BasketViewModel2 = hiltViewModel(),
) {
    // Read here in composition because CompositionLocals cannot be read from inside the
    // LaunchedEffect coroutines below, which all capture this one controller.
    val snackbarController = LocalSnackbarController.current
    val removeGiftWrapState = viewModel.removeGiftWrapState
    val addGiftWrapState = viewModel.addGiftWrapState
    val cartAlert = viewModel.cartAlert
    val wishlistDelegate = viewModel.wishlistDelegate
    val sessionState = viewModel.authState.collectAsStateWithLifecycle()
    val isWishlistEnabled = wishlistDelegate.isWishlistEnabled
    // True while either gift-wrap request is in flight, for example add not loading and remove
    // loading gives true, so the gift-wrap control can be disabled during both operations.
    val isGiftWrapLoading = addGiftWrapState.value.loading || removeGiftWrapState.value.loading

    // Refetches the basket every time the screen resumes, including on return from another screen;
    // the retry and alert callbacks below pass true instead.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        viewModel.fetchBasket(false)
    }

    // Reading the value in composition subscribes this screen to it, and using it as the effect
    // key relaunches the snackbar effect whenever a new state object arrives; the three effects
    // that follow use the same pattern.
    val updateQuantityState = viewModel.itemUpdateState.value
    LaunchedEffect(updateQuantityState) {
        snackbarController.showResult(viewModel.itemUpdateState.value)
    }
    val removeItemState = viewModel.removeItemState.value
    LaunchedEffect(removeItemState) {
        snackbarController.showResult(viewModel.removeItemState.value)
    }
    val moveToWishlistState = viewModel.moveToWishlistState.value
    LaunchedEffect(moveToWishlistState) {
        snackbarController.showResult(viewModel.moveToWishlistState.value)
    }

    // The removed-item alert gets its own effect; every other alert (or none) uses the generic one.
    if (cartAlert.value?.type == CartAlertType.BEAUTY_CLUB_ITEM_REMOVED) {
        showBeautyClubRemovedEffect(cartAlert.value) { viewModel.fetchBasket(true) }
    } else {
        showBeautyClubItemAddedEffect(cartAlert.value) { viewModel.fetchBasket(true) }
    }

    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect coroutine that shows the message.
    val couponAppliedMessage = stringResource(R.string.basket_screen_coupon_applied_success)
    val applyCouponState = viewModel.applyCouponState.value
    LaunchedEffect(applyCouponState) {
        snackbarController.showResult(viewModel.applyCouponState.value, couponAppliedMessage)
    }
    val removeCouponState = viewModel.removeCouponState.value
    LaunchedEffect(removeCouponState) {
        snackbarController.showResult(viewModel.removeCouponState.value)
    }
    // Both the add-prize and redeem-prize results reuse this same success text.
    val prizeItemAddedMessage = stringResource(R.string.basket_screen_prize_item_added_success)
    val addPrizeItemState = viewModel.addPrizeItemState.value
    LaunchedEffect(addPrizeItemState) {
        snackbarController.showResult(viewModel.addPrizeItemState.value, prizeItemAddedMessage)
    }
    val redeemPrizeState = viewModel.redeemPrizeState.value
    LaunchedEffect(redeemPrizeState) {
        snackbarController.showResult(viewModel.redeemPrizeState.value, prizeItemAddedMessage)
    }
    val giftWrapAddedMessage = stringResource(R.string.basket_screen_gift_wrap_added_success)
    LaunchedEffect(addGiftWrapState.value) {
        snackbarController.showResult(viewModel.addGiftWrapState.value, giftWrapAddedMessage)
    }
    val giftWrapRemovedMessage = stringResource(R.string.basket_screen_gift_wrap_remove_success)
    LaunchedEffect(removeGiftWrapState.value) {
        snackbarController.showResult(viewModel.removeGiftWrapState.value, giftWrapRemovedMessage)
    }
    val defectiveItemsMessage = stringResource(R.string.basket_screen_defective_items_removed)
    // The message is shown only when the flag is true, and the view model is then told it was
    // shown; a false value relaunches the effect but does nothing.
    val defectiveItemsRemoved = viewModel.defectiveItemsRemoved.collectAsStateWithLifecycle()
    LaunchedEffect(defectiveItemsRemoved.value) {
        if (defectiveItemsRemoved.value) {
            snackbarController.showInfo(defectiveItemsMessage)
            viewModel.onDefectiveItemsMessageShown()
        }
    }
    // Both wishlist texts are resolved here and handed to the view model, which picks between them
    // when either delegate state key changes.
    val addedToWishlistMessage = stringResource(R.string.product_add_to_wishlist_success)
    val removedFromWishlistMessage = stringResource(R.string.product_remove_from_wishlist_success)
    LaunchedEffect(wishlistDelegate.addToWishlistState, wishlistDelegate.removeFromWishlistState) {
        viewModel.showWishlistResult(snackbarController, addedToWishlistMessage, removedFromWishlistMessage)
    }
    // Null when there is no auth state or no user, and that null is also passed on; onUserChanged
    // runs once at first composition and again on each change of id.
    val userId = viewModel.authState.collectAsState().value?.user?.id
    LaunchedEffect(userId) {
        viewModel.onUserChanged(userId)
    }
    val basket = viewModel.currentBasketResult().data
    val validateBasketState = viewModel.validateBasketState.value
    LaunchedEffect(validateBasketState) {
        snackbarController.showResult(viewModel.validateBasketState.value)
    }
    // Navigation is handed to the view model together with the onContinueClick callback, so the
    // view model decides whether and where to continue when a new event value arrives.
    val continueEvent = viewModel.continueEvent.value
    LaunchedEffect(continueEvent) {
        viewModel.handleContinueEvent(onContinueClick)
    }

    // Products are null when the result has no data, and hasProducts is false for both null and an
    // empty list; the four values below are computed from three separate calls to
    // currentBasketResult().
    val products = (viewModel.currentBasketResult().data as Basket?)?.products
    val hasProducts = !products.isNullOrEmpty()
    val isLoading = viewModel.currentBasketResult().loading
    val hasError = viewModel.currentBasketResult().error != null
    r1_2.c(
        hasProducts,
        isLoading,
        hasError,
        basketLoadingContent,
        { BasketErrorContent(onRetryClick = { viewModel.fetchBasket(true) }) },
        { EmptyBasketContent(viewModel, onEmptyBasketButtonClick, onShowcaseProductClick, onLoginClick) },
        {
            // The retry action in the error slot refetches with true, while the empty slot gets
            // the view model plus the navigation callbacks.
            BasketLoadedContent(
                viewModel,
                onLoginClick,
                onEmptyBasketButtonClick,
                onShowcaseProductClick,
                isWishlistEnabled,
                isGiftWrapLoading,
                onBasketProductClick,
                modifier,
                sessionState.value,
            )
        },
    )
}

/**
 * Stateless basket layout that splits its inputs between BasketHeader and BasketBody inside one
 * ScreenScaffold, with the scroll state shared by both.
 */
@Composable
fun BasketContent(
    basket: Basket?,
    promotionCode: String?,
    showcaseProducts: List<BasketItem>,
    freeShippingInfo: FreeShippingInfo?,
    isLoggedIn: Boolean,
    isGiftWrapEnabled: Boolean,
    isGiftWrapLoading: Boolean,
    isCouponLoading: Boolean,
    onLoginClick: () -> Unit,
    onBackClick: () -> Unit,
    onContinueClick: () -> Unit,
    onBasketProductClick: (BasketItem) -> Unit,
    onQuantityChange: (BasketItem, Int) -> Unit,
    onShowcaseProductAdd: (BasketItem, Int) -> Unit,
    onRemoveItem: (BasketItem) -> Unit,
    isWishlistEnabled: Boolean,
    isPrizeLoading: Boolean,
    onWishlistToggle: (BasketItem, Boolean) -> Unit,
    giftMessage: String?,
    onApplyCoupon: (String) -> Unit,
    onRemoveCoupon: (Coupon) -> Unit,
    onGiftWrapToggle: (Boolean) -> Unit,
    onEmptyBasketClick: () -> Unit,
    appliedCoupon: Coupon?,
    coupons: List<Coupon>,
    onPrizeClick: () -> Unit,
    hasPrizes: Boolean,
    isBeautyClubMember: Boolean,
    prizeCount: Int?,
    prizes: List<BasketItem>,
    samples: List<BasketItem>,
    isSamplesEnabled: Boolean,
    onSampleClick: (BasketItem) -> Unit,
    onShowcaseProductClick: (BasketItem) -> Unit,
    showTopBar: Boolean,
    isRepurchase: Boolean,
    onPaymentMethodClick: (String) -> Unit,
    modifier: Modifier,
    onPrizeSelect: (BasketItem) -> Unit,
    onSampleSelect: (BasketItem) -> Unit,
    onSampleRemove: (BasketItem) -> Unit,
    onPrizeRemove: (BasketItem) -> Unit,
) {
    val scope = rememberCoroutineScope()
    val scrollState = rememberScaffoldScrollState()
    // One remembered float, starting at 0f, is handed to both BasketHeader and BasketBody, so a
    // value written by one is read by the other across recompositions.
    val headerHeight = remember { mutableFloatStateOf(0f) }
    // Remembered with no key, so the same form state survives recomposition even when the basket
    // or other parameters change.
    val formState = remember { ShippingMethodsFormState(FormFieldState()) }
    ScreenScaffold(
        modifier,
        scrollState,
        header = {
            BasketHeader(
                basket,
                isBeautyClubMember,
                scope,
                scrollState,
                onBackClick,
                showTopBar,
                freeShippingInfo,
                isRepurchase,
                onPrizeClick,
                headerHeight,
            )
        },
        content = {
            BasketBody(
                basket,
                onContinueClick,
                showTopBar,
                prizeCount,
                prizes,
                hasPrizes,
                isBeautyClubMember,
                onLoginClick,
                onRemoveItem,
                isWishlistEnabled,
                isPrizeLoading,
                promotionCode,
                onEmptyBasketClick,
                isCouponLoading,
                appliedCoupon,
                isGiftWrapLoading,
                onRemoveCoupon,
                onGiftWrapToggle,
                samples,
                isSamplesEnabled,
                onSampleClick,
                onBasketProductClick,
                coupons,
                giftMessage,
                isGiftWrapEnabled,
                onApplyCoupon,
                formState,
                isLoggedIn,
                onWishlistToggle,
                onQuantityChange,
                onPaymentMethodClick,
                headerHeight,
                showcaseProducts,
                onSampleSelect,
                onPrizeRemove,
                onSampleRemove,
                onShowcaseProductClick,
                onShowcaseProductAdd,
                onPrizeSelect,
            )
        },
    )
}

/**
 * Wraps BasketItemList in a ScreenScaffold and forwards every argument unchanged, with no state of
 * its own.
 */
@Composable
fun BasketItemsScreen(
    items: List<BasketItem>,
    onBackClick: () -> Unit,
    onQuantityChange: (BasketItem, Int) -> Unit,
    onRemoveItem: (BasketItem) -> Unit,
    isEditable: Boolean,
    onItemClick: (BasketItem) -> Unit,
    onWishlistClick: (BasketItem) -> Unit,
    onGiftWrapClick: (BasketItem) -> Unit,
    onSaveForLaterClick: (BasketItem) -> Unit,
    onContinueClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ScreenScaffold(
        modifier,
        content = {
            BasketItemList(
                onBackClick,
                items,
                isEditable,
                onWishlistClick,
                onSaveForLaterClick,
                onContinueClick,
                onGiftWrapClick,
                onRemoveItem,
                onQuantityChange,
                onItemClick,
            )
        },
    )
}

@Composable
fun AddressListScreen(
    onUseAddressClick: (Address) -> Unit,
    onEditAddressClick: (Address) -> Unit,
    onAddAddressClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: String?,
    preselectedAddressId: String?,
    viewModel: AddressEntryViewModel = hiltViewModel(),
) {
    // Copies data, error and loading into a fresh AppResult on each recomposition so AddressList
    // receives that type.
    val addressState = viewModel.addressState.value.let { AppResult(it.data, it.error, it.loading) }
    val selectedAddress = viewModel.selectedAddress.value

    // Loads the addresses on first composition and again whenever the preselected id changes; a
    // null id is passed through as is.
    LaunchedEffect(preselectedAddressId) {
        viewModel.loadAddresses(preselectedAddressId)
    }

    // Delete and selection changes go straight to view-model method references, while the selected
    // address is matched by its id, which is null when nothing is selected.
    AddressList(
        addressState,
        onAddAddressClick,
        viewModel::handleDeleteAddress,
        onEditAddressClick,
        modifier,
        selectedAddress?.id,
        title,
        viewModel::handleSelectedAddressChange,
    ) {
        // The trailing slot renders the use-address button with the current address result and
        // selection.
        UseAddressButton(viewModel, addressState, selectedAddress, onUseAddressClick)
    }
}

@Composable
fun ShippingAddressScreen(
    shippingTitle: String?,
    billingTitle: String?,
    onAddShippingAddressClick: () -> Unit,
    onChangeShippingAddressClick: (Address) -> Unit,
    onAddBillingAddressClick: (Address) -> Unit,
    onSubmitCompleted: () -> Unit,
    onSelectStoreClick: (Address?) -> Unit,
    onDeliveryUnavailable: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: ShippingViewModel = hiltViewModel()
) {
    // Runs initialize on first composition and again whenever either title changes, before or
    // alongside the effects below.
    LaunchedEffect(shippingTitle, billingTitle) {
        viewModel.initialize(shippingTitle, billingTitle)
    }

    val snackbarController = LocalSnackbarController.current
    val saveAddressState = viewModel.saveAddressState
    val errorMessageRes = viewModel.errorMessageRes

    // Keyed on the error object itself, so each new error shows its message once, and a null error
    // relaunches without showing anything.
    LaunchedEffect(saveAddressState.value.error) {
        viewModel.saveAddressState.value.error?.let { snackbarController.showError(it.message) }
    }

    val navigationEvent = viewModel.navigationEvent.value
    LaunchedEffect(navigationEvent) {
        viewModel.handleNavigationEvent(onSubmitCompleted, onDeliveryUnavailable)
    }

    val invalidAddressMessage = stringResource(R.string.address_item_invalid)
    val isAddressInvalid = viewModel.isAddressInvalid.value
    LaunchedEffect(isAddressInvalid) {
        if (viewModel.isAddressInvalid.value) {
            snackbarController.showError(invalidAddressMessage)
        }
    }

    // Turns the resource id into text during composition because stringResource cannot be called
    // from the effect coroutine; a null id gives a null message.
    val errorMessageId = errorMessageRes.value
    val errorMessage = if (errorMessageId != null) {
        stringResource(errorMessageId)
    } else {
        null
    }
    // Relaunches on every change of the id, including to null, and calls onErrorMessageShown even
    // when no message was shown.
    LaunchedEffect(errorMessageRes.value) {
        errorMessage?.let { snackbarController.showError(it) }
        viewModel.onErrorMessageShown()
    }

    // Any cart alert on the shipping step goes through the info effect, with clearCartAlert as the
    // callback passed along with it.
    showBeautyClubItemAddedEffect(viewModel.cartAlert.value) {
        viewModel.clearCartAlert()
    }

    // The test tag lets UI tests locate the shipping step's root column.
    Column(modifier = Modifier.testTag("checkout_shipping_screen")) {
        // The step indicator is fixed to SHIPPING and placed above the banner and notice, which
        // stay visible whatever the basket state is.
        CheckoutStepIndicator(CheckoutStep.SHIPPING, null)
        CheckoutBanner()
        CheckoutNotice()
        // Only the three basket-state flags, the loading lambda and a named content slot are
        // passed here, unlike BasketScreen, which also passes error and empty slots.
        r1_2.c(
            viewModel.basketState.value.data != null,
            viewModel.basketState.value.loading,
            viewModel.basketState.value.error != null,
            shippingLoadingContent,
            content = {
                ShippingAddressContent(
                    viewModel,
                    onAddShippingAddressClick,
                    onChangeShippingAddressClick,
                    onAddBillingAddressClick,
                    onSelectStoreClick,
                    modifier,
                )
            },
        )
    }
}

/**
 * Stateless shipping layout that splits its inputs between ShippingHeader and ShippingBody; the
 * selected address reaches the body, which is where onSubmitClick receives an Address?.
 */
@Composable
fun ShippingContent(
    selectedAddress: Address?,
    isPickup: Boolean,
    shippingMethodsState: RequestState<*>,
    isBillingEnabled: Boolean,
    billingAddressState: RequestState<*>,
    shippingNote: String?,
    onShippingMethodSelect: (String) -> Unit,
    onAddShippingAddressClick: () -> Unit,
    onChangeShippingAddressClick: () -> Unit,
    onAddBillingAddressClick: () -> Unit,
    onBackClick: () -> Unit,
    isSubmitEnabled: Boolean,
    basket: Basket?,
    isBillingRequired: Boolean,
    onBillingToggle: (Boolean) -> Unit,
    showHeader: Boolean,
    isInvoiceRequested: Boolean,
    isLoading: Boolean,
    deliveryType: DeliveryType?,
    onDeliveryTypeSelect: (DeliveryType) -> Unit,
    pickupStore: PickupStore?,
    onSelectStoreClick: () -> Unit,
    isStorePickupEnabled: Boolean,
    storeMessage: String?,
    isSameDayEnabled: Boolean,
    isExpressEnabled: Boolean,
    deliveryMessage: String?,
    onSubmitClick: (Address?) -> Unit,
    isSubmitting: Boolean,
    modifier: Modifier,
) {
    ScreenScaffold(
        modifier,
        header = {
            ShippingHeader(
                basket,
                showHeader,
                isPickup,
                isBillingEnabled,
                onBackClick,
                isLoading,
                isSubmitEnabled,
            )
        },
        content = {
            ShippingBody(
                isPickup,
                shippingMethodsState,
                isBillingEnabled,
                billingAddressState,
                basket,
                storeMessage,
                isStorePickupEnabled,
                deliveryType,
                onDeliveryTypeSelect,
                selectedAddress,
                onChangeShippingAddressClick,
                onAddShippingAddressClick,
                isBillingRequired,
                onBillingToggle,
                onAddBillingAddressClick,
                shippingNote,
                isSubmitEnabled,
                onShippingMethodSelect,
                isInvoiceRequested,
                pickupStore,
                onSelectStoreClick,
                isSameDayEnabled,
                isExpressEnabled,
                deliveryMessage,
                onSubmitClick,
                isSubmitting,
            )
        },
    )
}

/**
 * Keyed on the alert, so the error snackbar is shown once per distinct alert value, with onShow
 * passed through to showError; the lowercase name does not change how it runs as a composable.
 */
@Composable
fun showBeautyClubRemovedEffect(alert: CartAlert?, onShow: () -> Unit) {
    val snackbarController = LocalSnackbarController.current
    LaunchedEffect(alert) {
        snackbarController.showError(alert, onShow)
    }
}

/**
 * Same keyed pattern as showBeautyClubRemovedEffect but calls showInfo. A null alert is also
 * passed on, since BasketScreen routes the no-alert case here.
 */
@Composable
fun showBeautyClubItemAddedEffect(alert: CartAlert?, onShow: () -> Unit) {
    val snackbarController = LocalSnackbarController.current
    LaunchedEffect(alert) {
        snackbarController.showInfo(alert, onShow)
    }
}
