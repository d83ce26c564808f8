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
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.payment.AddCardSavedState
import routing.savedStateOf
import app.snackbar.LocalSnackbarController
import app.basket.ShippingMethodsList
import app.checkout2.ShippingAndBillingSection
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.basket2.ShippingViewModel
import checkout.StoreChoice
import checkout.selectAddressRoute
import org.koin.androidx.compose.koinViewModel
import shop.model.Order


/**
 * The one-step checkout route's entry composable (the nav graph calls it with its controller): the
 * shipping and payment steps on one screen, which the settings choose instead of the two screens.
 */
@Composable
fun OneStepCheckoutScreen(
    navController: NavHostController,
    shippingViewModel: ShippingViewModel = koinViewModel(),
    paymentViewModel: app.basket2.CheckoutViewModel = koinViewModel(),
    checkoutViewModel: checkout.CheckoutViewModel = koinViewModel(),
) {
    var choosingStore by rememberSaveable { mutableStateOf(false) }
    if (choosingStore) {
        StoreChoice(shippingViewModel) { choosingStore = false }
        return
    }
    val basket = shippingViewModel.basket
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("one_step_checkout_screen")) {
        // The shipping half: the code's one-step delivery section (app/checkout2/CheckoutScreenComposables.kt: the
        // shipping and billing addresses, the pickup store and its billing address), then the shipping methods on the
        // code's cards (app/basket/ShippingComposables.kt). An address is added, chosen or edited on the address
        // selection route; the pickup store is chosen as on the shipping route.
        val changeAddress = { billing: Boolean, addressId: String? -> navController.navigate(selectAddressRoute(billing, addressId)) }
        ShippingAndBillingSection(
            onCheckStatus = { changeAddress(false, null) },
            onApplyCoupon = { changeAddress(false, null) },
            onRemoveCoupon = { changeAddress(true, null) },
            onOpenStores = { changeAddress(false, it.id) },
            onCheckoutStep = { changeAddress(true, it.id) },
            onApplyStock = { choosingStore = true },
            onGiftSelected = { changeAddress(true, it.id) },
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
                (placed.data as Order?)?.let { navController.navigate("order_confirmation_screen?orderId=" + it.orderNumber) }
                placed.error?.let {
                    snackbar.showError(errorMessage(it, context))
                    if (it.type == shop.model.ErrorCode.AmountDontMatch) paymentViewModel.load()
                }
            }
            // A card typed on the add card route comes back under "addCardResult" (CardResultHandler), as to the payment route.
            val addedCard = (LocalViewModelStoreOwner.current as? NavBackStackEntry)?.let { savedStateOf<AddCardSavedState>(it, "addCardResult").value }
            LaunchedEffect(addedCard) { addedCard?.let { paymentViewModel.onCardAdded(it.input) } }
            OneStepPaymentSection(paymentViewModel, { navController.navigate("add_card_screen") }) {
                navController.navigate("order_confirmation_screen?orderId=" + it.orderNumber)
            }
        }
    }
}
