package app.checkout3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.snackbar.LocalSnackbarController
import app.basket.ShippingMethodsList
import app.checkout2.ShippingAndBillingSection
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.basket2.ShippingViewModel
import checkout.StoreChoice
import app.basket2.AddressDestination
import shop.model.ClickAndCollectStore
import shop.model.CreditCardInput
import org.koin.androidx.compose.koinViewModel
import shop.model.Order


/**
 * The one-step checkout route's screen (the nav graph's content, kind 21, calls it `app.basket2.placeholderContent`
 * and hands it these values in this order, but for the basket product's callback, `NavControllerBiCallback` 6: the
 * screen lists no products): the shipping and payment steps on one screen, which the settings choose instead of the
 * two screens. [shippingAddressId] and [billingAddressId] are the addresses the address routes hand back, [addedCard]
 * the card the add card route hands back ([onAddedCardShown] clears it), [movedMethodId] the method the unavailable
 * screen's continue moves the products to ([onMovedMethodShown] clears it). [onGoHome], [onNewAddress], [onCloseCheckout]
 * and [addedCardInstallments] have no place in this body.
 */
@Composable
fun OneStepCheckoutScreen(
    modifier: Modifier = Modifier,
    shippingAddressId: String?,
    billingAddressId: String?,
    onGoHome: () -> Unit,
    onShippingAddress: (AddressDestination) -> Unit,
    onBillingAddress: (AddressDestination) -> Unit,
    onNewAddress: (Boolean) -> Unit,
    onChangeShippingAddress: (String) -> Unit,
    onEditBillingAddress: (String) -> Unit,
    onStoreSelected: (ClickAndCollectStore) -> Unit,
    onStoreUnavailable: (List<*>?, String) -> Unit,
    movedMethodId: String?,
    onMovedMethodShown: () -> Unit,
    onOrderPlaced: (Order) -> Unit,
    onCloseCheckout: () -> Unit,
    onAddCard: () -> Unit,
    onAddedCardShown: () -> Unit,
    addedCard: CreditCardInput?,
    addedCardInstallments: List<*>?,
    shippingViewModel: ShippingViewModel = koinViewModel(),
    paymentViewModel: app.basket2.CheckoutViewModel = koinViewModel(),
    checkoutViewModel: checkout.CheckoutViewModel = koinViewModel(),
) {
    // The addresses handed back become the basket's, as on the shipping route.
    LaunchedEffect(shippingAddressId, billingAddressId) { shippingViewModel.initialize(shippingAddressId, billingAddressId) }
    // A store that lacks products (the view model's event) goes, saved in this entry, to the unavailable screen.
    val unavailableStoreId = shippingViewModel.navigationEvent.value
    var unavailableStore by rememberSaveable { mutableStateOf<ClickAndCollectStore?>(null) }
    LaunchedEffect(unavailableStoreId) {
        shippingViewModel.handleNavigationEvent({}) { storeId, method ->
            shippingViewModel.shippingOptions?.stores?.firstOrNull { it.id == storeId }?.let {
                unavailableStore = it
                onStoreSelected(it)
                onStoreUnavailable(it.items, method)
            }
        }
    }
    // Continued there, the basket takes the method the products moved to (click and collect: at that store).
    LaunchedEffect(movedMethodId) {
        movedMethodId?.let { shippingViewModel.selectShippingMethod(it, unavailableStore); onMovedMethodShown() }
    }
    var choosingStore by rememberSaveable { mutableStateOf(false) }
    if (choosingStore) {
        StoreChoice(shippingViewModel) { choosingStore = false }
        return
    }
    val basket = shippingViewModel.basket
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("one_step_checkout_screen")) {
        // The shipping half: the code's one-step delivery section (app/checkout2/CheckoutScreenComposables.kt: the
        // shipping and billing addresses, the pickup store and its billing address), then the shipping methods on the
        // code's cards (app/basket/ShippingComposables.kt). An address is added, chosen or edited on the address
        // selection route (the shipping address to change) or the form (a billing address to edit); the pickup store
        // is chosen as on the shipping route.
        ShippingAndBillingSection(
            onCheckStatus = onShippingAddress,
            onApplyCoupon = { onShippingAddress(AddressDestination.AddressList) },
            onRemoveCoupon = { onBillingAddress(shippingViewModel.uiState.addAddressDestination) },
            onOpenStores = { it.id?.let(onChangeShippingAddress) },
            onCheckoutStep = { it.id?.let(onEditBillingAddress) },
            onApplyStock = { choosingStore = true },
            onGiftSelected = { it.id?.let(onEditBillingAddress) },
            viewModel = shippingViewModel,
        )
        ShippingMethodsList(
            selectedId = basket?.shippingMethod?.shippingMethodId,
            methods = checkoutViewModel.shippingMethods.data.orEmpty(),
            enabled = !shippingViewModel.updateState.value.loading,
            onMethodSelect = { shippingViewModel.selectShippingMethod(it.shippingMethodId) },
        )
        if (shippingViewModel.canContinue.value) {
            // Shipping changes the basket's total, so the payment section reads the basket and its options again, once
            // no shipping change is on its way (an earlier read would put the older basket back).
            LaunchedEffect(basket?.total, basket?.shippingMethod?.shippingMethodId) { paymentViewModel.load() }
            // The payment half: the code's one-step payment section (app/checkout2/PaymentMethodsSection.kt) over its
            // view model; the order placed opens its confirmation, an error is shown.
            val placed = paymentViewModel.placeOrderState.value
            LaunchedEffect(placed) {
                (placed.data as Order?)?.let(onOrderPlaced)
                placed.error?.let {
                    snackbar.showError(errorMessage(it, context))
                    if (it.type == shop.model.ErrorCode.AmountDontMatch) paymentViewModel.load()
                }
            }
            // A card typed on the add card route comes back under "addCardResult" (CardResultHandler), as to the payment route.
            LaunchedEffect(addedCard) { addedCard?.let { paymentViewModel.onCardAdded(it); onAddedCardShown() } }
            OneStepPaymentSection(paymentViewModel, onAddCard, onOrderPlaced)
        }
    }
}
