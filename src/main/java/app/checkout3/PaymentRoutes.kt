package app.checkout3

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.snackbar.LocalSnackbarController
import app.ui.buttons.AppButton
import app.ui.loading.LoadingScreen
import app.ui.placeholder.GenericErrorContent
import app.basket.DeliveryOptionsSection
import checkout.ShippingRouteViewModel
import shop.model.AppResult
import checkout.selectAddressRoute
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.AppError
import shop.model.BasketInstallment
import shop.model.CreditCardPaymentMethodInput
import shop.model.CreditCardInput
import shop.model.ErrorCode
import shop.model.Order
import shop.model.OxxoPaymentMethodInput
import shop.model.ParcelableItem
import shop.model.PaymentMethod
import shop.model.CreditCardIssuer
import shop.model.PaymentUtils

/** The key under which the add card screen hands the new card back to the payment screen's entry. */
const val NEW_CARD_KEY = "creditCardInput"

/**
 * The payment route's entry composable (the nav graph calls it with its controller): the code's
 * PaymentScreen (PaymentScreenKt.kt) over the payment view model, with the new card the add card
 * screen handed back; "add new card" opens the add card screen, a placed order its confirmation.
 */
@Composable
fun PaymentScreen(navController: NavHostController, viewModel: PaymentRouteViewModel = koinViewModel()) {
    val entry = navController.currentBackStackEntry
    val newCard by remember(entry) { entry!!.savedStateHandle.getStateFlow<CreditCardPaymentMethodInput?>(NEW_CARD_KEY, null) }
        .collectAsState()
    PaymentScreen(
        creditCardInput = newCard?.paymentCard?.let {
            CreditCardInput(it.brand, it.number, it.holder, it.expirationMonth, it.expirationYear, it.cvv, it.shouldSaveCard, it.installments)
        },
        products = viewModel.basket?.products?.filterIsInstance<BasketProduct>(),
        onAddNewCartClick = { navController.navigate("add_card_screen") },
        onOrderSuccess = { orderConfirmation(navController, viewModel) },
        onAmountDontMatchError = viewModel::load,
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        viewModel = viewModel,
    )
}

/** The placed order's confirmation. */
private fun orderConfirmation(navController: NavHostController, viewModel: PaymentRouteViewModel) {
    (viewModel.placeOrderState.value.data as Order?)?.let { navController.navigate("order_confirmation_screen?orderId=" + it.orderNumber) }
}

/**
 * The add card route's entry composable (the nav graph calls it with its controller): the new
 * card's form, checked against the card issuers of the basket's card payment option; a valid card
 * goes back to the payment screen, which pays with it.
 */
@Composable
fun AddCardScreen(navController: NavHostController, viewModel: AddCardViewModel = koinViewModel()) {
    val context = LocalContext.current
    val form = remember {
        NewCardForm(
            CardFormMessages(
                context.getString(R.string.validator_required_error_message),
                context.getString(R.string.validator_credit_card_number_error_message),
                context.getString(R.string.validator_credit_card_number_issuer_not_identified_error_message),
                context.getString(R.string.validator_credit_card_expired_date_error_message),
                context.getString(R.string.validator_credit_card_security_code_error_message),
            )
        )
    }
    var showErrors by remember { mutableStateOf(false) }
    // The code's view model: the card brands of the payment options and the basket's installments.
    @Suppress("UNCHECKED_CAST")
    val issuers = (viewModel.selectedOption.value as List<CreditCardIssuer>?).orEmpty()
    val errors = if (showErrors) form.errors(issuers) else emptyMap()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("add_card_screen")) {
        @Composable
        fun field(name: String, label: Int, state: androidx.compose.runtime.MutableState<String>) {
            OutlinedTextField(state.value, { state.value = it }, Modifier.fillMaxWidth().testTag("card_" + name),
                label = { Text(stringResource(label)) }, isError = name in errors,
                supportingText = errors[name]?.let { { Text(it) } })
        }
        field("number", R.string.credit_card_form_fields_number_label, form.number)
        form.issuer(issuers)?.let { Text(it.name, Modifier.testTag("card_brand")) }
        field("holder", R.string.credit_card_form_fields_name_label, form.holder)
        field("expiration", R.string.credit_card_form_fields_expiration_label, form.expiration)
        field("securityCode", R.string.credit_card_form_fields_security_code_label, form.securityCode)
        InstallmentOptions(viewModel.formState.value.data as List<*>?, form.installments)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Checkbox(form.saveCard.value, { form.saveCard.value = it })
            Text(stringResource(R.string.add_card_screen_save_card))
        }
        AppButton(stringResource(R.string.add_card_screen_submit_button), {
            showErrors = true
            form.toInput(issuers)?.let { card ->
                navController.previousBackStackEntry?.savedStateHandle?.set(NEW_CARD_KEY, card)
                navController.popBackStack()
            }
        }, Modifier.testTag("add_card_submit_button"), fullWidth = true)
    }
}

/** The basket's installment options for a card payment; [selected] holds the chosen number. */
@Composable
private fun InstallmentOptions(options: List<*>?, selected: androidx.compose.runtime.MutableState<Int>) {
    val installments = options.orEmpty().filterIsInstance<BasketInstallment>()
    if (installments.isEmpty()) return
    Text(stringResource(R.string.credit_card_form_fields_installments_label))
    installments.forEach { option ->
        Row(
            Modifier.fillMaxWidth().clickable { selected.value = option.quantity }.testTag("installments_" + option.quantity),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(selected.value == option.quantity, { selected.value = option.quantity })
            Text(option.label)
        }
    }
}

/**
 * The one-step checkout route's entry composable (the nav graph calls it with its controller): the
 * shipping and payment steps on one screen, which the settings choose instead of the two screens.
 */
@Composable
fun OneStepCheckoutScreen(
    navController: NavHostController,
    shippingViewModel: ShippingRouteViewModel = koinViewModel(),
    paymentViewModel: PaymentRouteViewModel = koinViewModel(),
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
            shippingMethodsState = shippingViewModel.shippingOptionsState.value.copy(
                data = shippingViewModel.shippingOptions?.let { shippingViewModel.shippingMethods }
            ),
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
