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
import androidx.navigation.NavHostController
import app.snackbar.LocalSnackbarController
import app.basket.DeliveryOptionsSection
import app.basket2.ShippingViewModel
import checkout.toRequestState
import shop.model.AppResult
import checkout.selectAddressRoute
import org.koin.androidx.compose.koinViewModel
import shop.model.Order

/** The placed order's confirmation. */
private fun orderConfirmation(navController: NavHostController, viewModel: CheckoutViewModel) {
    (viewModel.placeOrderState.value.data as Order?)?.let { navController.navigate("order_confirmation_screen?orderId=" + it.orderNumber) }
}

/**
 * The one-step checkout route's entry composable (the nav graph calls it with its controller): the
 * shipping and payment steps on one screen, which the settings choose instead of the two screens.
 */
@Composable
fun OneStepCheckoutScreen(
    navController: NavHostController,
    shippingViewModel: ShippingViewModel = koinViewModel(),
    paymentViewModel: CheckoutViewModel = koinViewModel(),
    checkoutViewModel: checkout.CheckoutViewModel = koinViewModel(),
) {
    val basket = shippingViewModel.basket
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).testTag("one_step_checkout_screen")) {
        // The shipping half: the code's delivery options (app/basket/ShippingComposables.kt).
        val changeAddress = { billing: Boolean -> navController.navigate(selectAddressRoute(billing, null)) }
        DeliveryOptionsSection(
            title = null,
            showHeader = false,
            deliveryType = shippingViewModel.deliveryType.value,
            onDeliveryOptionSelected = shippingViewModel::selectDeliveryType,
            shippingAddress = basket?.shippingAddress,
            shippingAddressError = null,
            onChangeDeliveryAddressClick = { changeAddress(false) },
            onAddDeliveryAddressClick = { changeAddress(false) },
            billingAddress = basket?.billingAddress,
            isBillingSameAsDelivery = shippingViewModel.useShippingAsBillingAddress.value,
            onBillingAddressSameAsDeliveryChange = shippingViewModel::setUseShippingAsBillingAddress,
            billingAddressState = AppResult(basket?.billingAddress),
            billingAddressError = null,
            onChangeBillingAddressClick = { changeAddress(true) },
            shippingMethodsDisclaimer = null,
            shippingMethodsState = checkoutViewModel.shippingMethods.toRequestState(),
            selectedMethodId = basket?.shippingMethod?.shippingMethodId,
            shippingMethodsEnabled = !shippingViewModel.updateState.value.loading,
            onShippingMethodSelect = { shippingViewModel.selectShippingMethod(it.shippingMethodId) },
            showValidationErrors = false,
            store = null,
            onChangeStoreClick = {},
            pickupDetails = null,
            phoneMessagingOptIn = false,
            hidePhoneMessagingOptIn = true,
            phoneNumber = null,
            onPhoneMessagingOptInChanged = {},
            showPhoneMessagingOptIn = false,
        )
        if (shippingViewModel.canContinue.value) {
            // Shipping changes the basket's total, so the payment step reads the basket again, once no
            // shipping change is on its way (an earlier read would put the older basket back).
            LaunchedEffect(basket?.total, basket?.shippingMethod?.shippingMethodId) { paymentViewModel.load() }
            // The payment half: the code's payment content, its order handled as PaymentScreen does.
            val placed = paymentViewModel.placeOrderState.value
            LaunchedEffect(placed) {
                handleErrorEvent(paymentViewModel, snackbar, context, paymentViewModel::load) { orderConfirmation(navController, paymentViewModel) }
            }
            PaymentContent(paymentViewModel, context.activity()) { navController.navigate("add_card_screen") }
        }
    }
}
