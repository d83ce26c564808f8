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
import androidx.compose.material3.TextButton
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
import checkout.ShippingRouteViewModel
import checkout.lines
import checkout.selectAddressRoute
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.AppError
import shop.model.BasketInstallment
import shop.model.CreditCardPaymentMethodInput
import shop.model.ErrorCode
import shop.model.Order
import shop.model.OxxoPaymentMethodInput
import shop.model.ParcelableItem
import shop.model.PaymentMethod
import shop.model.CreditCardIssuer
import shop.model.PaymentUtils

private fun money(value: Float?) = "$" + "%.2f".format(value ?: 0f)

private tailrec fun Context.activity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.activity()
    else -> null
}

/** The key under which the add card screen hands the new card back to the payment screen's entry. */
const val NEW_CARD_KEY = "creditCardInput"

/**
 * The payment route's entry composable (the nav graph calls it with its controller): the payment
 * options of the basket, the saved cards or a new one (from the add card screen), gift certificates,
 * and the order placed with the chosen payment, which opens the order confirmation.
 */
@Composable
fun PaymentScreen(navController: NavHostController, viewModel: PaymentRouteViewModel = koinViewModel()) {
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("checkout_payment_screen")) {
        PaymentSection(navController, viewModel)
    }
}

/** The payment options, gift certificates and the place-order button; also the one-step checkout's second half. */
@Composable
internal fun PaymentSection(navController: NavHostController, viewModel: PaymentRouteViewModel) {
    val context = LocalContext.current
    val snackbarController = LocalSnackbarController.current
    val entry = navController.currentBackStackEntry
    val newCard by remember(entry) { entry!!.savedStateHandle.getStateFlow<CreditCardPaymentMethodInput?>(NEW_CARD_KEY, null) }
        .collectAsState()
    val placed = viewModel.placeOrderState.value
    LaunchedEffect(placed) {
        placed.error?.let { snackbarController.showError(errorMessage(it, context)) }
        (placed.data as Order?)?.let { navController.navigate("order_confirmation_screen?orderId=" + it.orderNumber) }
    }
    val voucher = viewModel.voucherState.value
    LaunchedEffect(voucher) {
        voucher.error?.let { snackbarController.showError(errorMessage(it, context)) }
    }
    val optionsState = viewModel.optionsState.value
    val basket = viewModel.basket
    when {
        optionsState.loading && viewModel.options.isEmpty() -> LoadingScreen()
        optionsState.error != null && viewModel.options.isEmpty() -> GenericErrorContent(onRetry = viewModel::load)
    }
    viewModel.options.forEach { option ->
        Row(
            Modifier.fillMaxWidth().clickable { viewModel.selectOption(option) }.testTag("payment_option_" + option.type.name),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RadioButton(viewModel.selectedOption.value == option, { viewModel.selectOption(option) })
            Text(option.name)
        }
        if (viewModel.selectedOption.value == option && option.type == PaymentMethod.CREDIT_CARD) {
            Column(Modifier.padding(start = 32.dp)) {
                viewModel.savedCards.forEach { card ->
                    Row(
                        Modifier.fillMaxWidth().clickable { viewModel.selectedSavedCard.value = card }
                            .testTag("saved_card_" + card.paymentInstrumentId),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(viewModel.selectedSavedCard.value == card, { viewModel.selectedSavedCard.value = card })
                        Text((card.paymentCard?.cardType ?: "") + " " + (card.paymentCard?.maskedNumber ?: ""))
                    }
                }
                if (viewModel.selectedSavedCard.value != null) {
                    OutlinedTextField(viewModel.savedCardSecurityCode.value, { viewModel.savedCardSecurityCode.value = it },
                        Modifier.testTag("saved_card_cvv"), label = { Text(stringResource(R.string.credit_card_form_fields_security_code_label)) })
                }
                newCard?.let { card ->
                    Row(
                        Modifier.fillMaxWidth().clickable { viewModel.selectedSavedCard.value = null }.testTag("new_card"),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(viewModel.selectedSavedCard.value == null, { viewModel.selectedSavedCard.value = null })
                        Text(card.paymentCard.brand + " **** " + card.paymentCard.number.takeLast(4))
                    }
                }
                if (viewModel.selectedSavedCard.value != null) {
                    InstallmentOptions(basket?.installments, viewModel.installments)
                }
                TextButton(onClick = { navController.navigate("add_card_screen") }, Modifier.testTag("add_card_button")) {
                    Text(stringResource(R.string.credit_card_section_add_card))
                }
            }
        }
        if (viewModel.selectedOption.value == option && option.type == PaymentMethod.PAYPAL) {
            Text(stringResource(R.string.paypal_instructions_cards), Modifier.padding(start = 32.dp))
        }
    }
    var code by remember { mutableStateOf("") }
    Text(stringResource(R.string.payment_screen_voucher))
    basket?.paymentMethods.orEmpty().filter { it.type in PaymentUtils.VOUCHER_TYPES }.forEach { payment ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text((payment.voucherCode ?: "") + "  -" + money(payment.amount), Modifier.weight(1f).testTag("voucher_" + payment.paymentMethodId))
            TextButton(onClick = { viewModel.removeVoucher(payment.paymentMethodId) }) { Text(stringResource(R.string.basket_screen_remove_all)) }
        }
    }
    OutlinedTextField(code, { code = it }, Modifier.fillMaxWidth().testTag("voucher_field"),
        placeholder = { Text(stringResource(R.string.payment_screen_bottomsheet_placeholder)) })
    TextButton(onClick = { viewModel.addVoucher(code.trim()) }, enabled = code.isNotBlank() && !voucher.loading) {
        Text(stringResource(R.string.payment_screen_bottomsheet_button_label))
    }
    basket?.let { Text(stringResource(R.string.basket_screen_current_price) + ": " + money(it.amountDue), Modifier.testTag("amount_due")) }
    val invalidSelection = AppError(ErrorCode.InvalidPaymentSelection)
    AppButton(stringResource(R.string.payment_screen_submit_button), {
        val option = viewModel.selectedOption.value
        when {
            basket != null && basket.amountDue <= 0f -> viewModel.placeOrder(null)
            option?.type == PaymentMethod.PAYPAL -> context.activity()?.let(viewModel::payWithPayPal)
            else -> {
                val input: ParcelableItem? = when (option?.type) {
                    PaymentMethod.CREDIT_CARD -> viewModel.selectedSavedCard.value?.let { viewModel.savedCardInput(it) } ?: newCard
                    PaymentMethod.OXXO_CASH -> OxxoPaymentMethodInput(option.id)
                    else -> null
                }
                if (input == null) snackbarController.showError(errorMessage(invalidSelection, context)) else viewModel.placeOrder(input)
            }
        }
    }, Modifier.testTag("place_order_button"), loading = placed.loading, fullWidth = true)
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
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("one_step_checkout_screen")) {
        Text(stringResource(R.string.osc_address_shipping_title))
        basket?.shippingAddress?.let { Text(it.lines()) } ?: Text(stringResource(R.string.osc_address_empty))
        TextButton(onClick = { navController.navigate(selectAddressRoute(false, null)) }) {
            Text(stringResource(R.string.osc_address_select_other))
        }
        shippingViewModel.shippingMethods.forEach { method ->
            Row(
                Modifier.fillMaxWidth().clickable { shippingViewModel.selectShippingMethod(method.shippingMethodId) }
                    .testTag("shipping_method_" + method.shippingMethodId),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(basket?.shippingMethod?.shippingMethodId == method.shippingMethodId,
                    { shippingViewModel.selectShippingMethod(method.shippingMethodId) })
                Text(method.name + "  " + method.price)
            }
        }
        // Shipping changes the basket's total, so the payment step reads the basket again.
        LaunchedEffect(basket?.total, basket?.shippingMethod?.shippingMethodId) { if (basket != null) paymentViewModel.load() }
        if (shippingViewModel.canContinue.value) PaymentSection(navController, paymentViewModel)
    }
}

fun errorMessage(
    appError: AppError,
    ctx: Context,
): String {
    // Known codes use localized strings; any other code shows the error's own message.
    return when (appError.type) {
        ErrorCode.PlaceOrderPrepaidDoesNotCoverTotal -> ctx.getString(
            R.string.payment_screen_prepaid_does_not_cover_total,
        )

        ErrorCode.PlaceOrderBasketNotFound -> ctx.getString(
            R.string.payment_screen_basket_not_found_error,
        )

        ErrorCode.AddVoucherInvalidVoucher -> ctx.getString(
            R.string.payment_screen_invalid_voucher,
        )

        ErrorCode.InvalidPaymentSelection -> ctx.getString(
            R.string.payment_screen_invalid_payment_selection,
        )

        ErrorCode.CreditCardTokenizationError -> ctx.getString(
            R.string.payment_screen_tokenization_error,
        )

        ErrorCode.InvalidCreditCardSelection -> ctx.getString(
            R.string.payment_screen_invalid_credit_card_selection,
        )

        else -> appError.message
    }
}
