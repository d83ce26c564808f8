package app.checkout3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket.isEmpty
import app.basket2.CheckoutViewModel
import app.basket3.PaymentMethodType
import app.checkout2.CreditCardSection
import app.checkout2.paymentMethodInstructions
import app.checkout2.paymentMethodOption
import app.payment.PayPalInstructions
import app.snackbar.LocalSnackbarController
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.Basket
import shop.model.BasketPaymentMethodOptions
import shop.model.Order
import shop.model.PaymentMethod
import shop.model.PaymentUtils

/**
 * The one-step checkout's payment half over the code's one-step payment view model: the options on the code's
 * option cards (`paymentMethodOption`), OXXO's and PIX's instructions (`paymentMethodInstructions`), a saved card or
 * the new one ([onAddCard] opens the add card route) with its security code and installments (the code's
 * `CreditCardSection`), the gift certificates added and removed (the payment screen's VoucherField and AddedVouchers),
 * and the order placed.
 * PayPal is the payment screen's: its instructions, its checkout started and its order placed by
 * app.checkout3.CheckoutViewModel's payWithPayPal, the order handed to [onOrder].
 */
@Composable
internal fun OneStepPaymentSection(viewModel: CheckoutViewModel, onAddCard: () -> Unit, onOrder: (Order) -> Unit) {
    val state by viewModel.state.collectAsState()
    val basket = viewModel.basketRepository.basketStateFlow.collectAsState().value?.data as Basket?
    val options = (state.paymentOptions.data as BasketPaymentMethodOptions?)?.options.orEmpty()
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val payPal = if (state.selectedType == PaymentMethod.PAYPAL) koinViewModel<app.checkout3.CheckoutViewModel>() else null
    payPal?.placeOrderState?.value?.let { placed -> LaunchedEffect(placed) { handleErrorEvent(payPal, snackbar, context, payPal::load, onOrder) } }
    // A gift certificate's error, added or taken off, is shown once.
    val voucherError = state.voucherAdd.error ?: state.giftCardRemoveState.error
    LaunchedEffect(voucherError) { voucherError?.let { snackbar.showError(errorMessage(it, context)) } }
    val submit = { payPal?.let { context.activity()?.let(it::payWithPayPal) } ?: viewModel.placeOrder() }
    Column {
        options.forEach { option ->
            val type = PaymentMethodType.values().firstOrNull { it.name == option.type.name }
            val selected = option.type == state.selectedType
            paymentMethodOption(
                option, selected, state.isLoading, { type?.let(viewModel::onOptionSelected) }, {},
                option.type in state.unavailableTypes, Modifier.testTag("payment_option_" + option.type.name),
            )
            if (selected && type != null) when (option.type) {
                PaymentMethod.OXXO_CASH, PaymentMethod.PIX -> paymentMethodInstructions(type, null)
                PaymentMethod.PAYPAL -> PayPalInstructions(submit, Modifier.padding(start = 32.dp), enabled = true, showError = false)
                // The code's card section (app/checkout2/PaymentComposables.kt): the saved cards, the new one back from the
                // add card route ([onAddCard]), the chosen card's security code and installments.
                PaymentMethod.CREDIT_CARD -> Column(Modifier.padding(start = 32.dp)) {
                    CreditCardSection(
                        state, viewModel::onSavedCardSelected, viewModel::onNewCardSelected, viewModel::retrySavedCards, onAddCard,
                        viewModel::onCvvChange, viewModel::onInstallmentSelected, viewModel::retrySavedCardInstallments,
                    )
                }
                else -> {}
            }
        }
        val voucherMessage = stringResource(R.string.payment_screen_voucher_message).takeIf { basket != null && basket.amountDue > 0f && !basket.isEmpty() }
        VoucherField(viewModel::onAddVoucher, false, voucherMessage)
        val vouchers = basket?.paymentMethods.orEmpty().filter { it.type in PaymentUtils.VOUCHER_TYPES }
        AddedVouchers(basket, state.giftCardRemoveState.loading) { index -> vouchers.getOrNull(index)?.let { viewModel.onRemoveGiftCard(it.paymentMethodId) } }
        val loading = viewModel.placeOrderState.value.loading || payPal?.placeOrderState?.value?.loading == true
        SubmitButton(submit, loading, !state.isLoading && state.selectedType != null)
    }
}
