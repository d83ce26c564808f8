package app.checkout3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.basket.isEmpty
import app.basket2.CheckoutViewModel
import app.basket3.PaymentMethodType
import app.checkout2.paymentMethodInstructions
import app.checkout2.paymentMethodOption
import app.payment.CardInputField
import app.payment.CardInputState
import app.payment.PayPalInstructions
import app.snackbar.LocalSnackbarController
import app.ui.components.SelectableCard
import app.ui.text.BodyText
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.Basket
import shop.model.BasketInstallment
import shop.model.BasketPaymentMethodOptions
import shop.model.CreditCard
import shop.model.Order
import shop.model.PaymentMethod
import shop.model.PaymentUtils

/**
 * The one-step checkout's payment half over the code's one-step payment view model: the options on the code's
 * option cards (`paymentMethodOption`), OXXO's and PIX's instructions (`paymentMethodInstructions`), a saved card or
 * the new one ([onAddCard] opens the add card route) with its security code and installments (the payment screen's
 * CardInput), the gift certificates added and removed (its VoucherField and AddedVouchers), and the order placed.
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
                PaymentMethod.CREDIT_CARD -> Column(Modifier.padding(start = 32.dp)) {
                    (state.cardsState.data as List<*>?).orEmpty().filterIsInstance<CreditCard>().forEach { card ->
                        SelectableCard(card.id == state.selectedSavedCardId, { viewModel.onSavedCardSelected(card.id) }, Modifier.testTag("saved_card_" + card.id)) {
                            BodyText(card.brand + " **** " + card.lastDigits)
                        }
                    }
                    val added = state.addedCard
                    if (added == null) TextButton(onAddCard, Modifier.testTag("add_card_button")) {
                        Text(stringResource(R.string.credit_card_section_add_card))
                    } else SelectableCard(state.selectedNewCard, viewModel::onNewCardSelected, Modifier.testTag("new_card")) {
                        BodyText(added.brand + " **** " + added.number.takeLast(4))
                    }
                    OneStepCardInput(viewModel, submit)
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

/** The chosen card's security code and installments (the payment screen's CardInput), handed to the view model as typed. */
@Composable
private fun OneStepCardInput(viewModel: CheckoutViewModel, onSubmit: () -> Unit) {
    val state by viewModel.state.collectAsState()
    val installments = (state.installmentOptions.data as List<*>?).orEmpty().filterIsInstance<BasketInstallment>()
    val cardKey = state.selectedSavedCardId ?: state.addedCard?.number?.takeIf { state.selectedNewCard } ?: return
    val required = stringResource(R.string.validator_required_error_message)
    val invalidCode = stringResource(R.string.validator_credit_card_security_code_error_message)
    val input = remember(cardKey, installments) {
        CardInputState(
            CardInputField(state.cvv) { if (it.length in 3..4 && it.all(Char::isDigit)) null else invalidCode },
            CardInputField((state.findSelectedInstallment() ?: installments.firstOrNull())?.quantity?.toString().orEmpty()) { if (it.isBlank()) required else null },
            installments.isNotEmpty(),
        )
    }
    LaunchedEffect(input) {
        snapshotFlow { input.mainField.value to input.optionalField.value }.collect { (cvv, quantity) ->
            viewModel.onCvvChange(cvv)
            installments.firstOrNull { it.quantity.toString() == quantity }?.let { viewModel.onInstallmentSelected(it.value) }
        }
    }
    LaunchedEffect(input, state.showCardFieldErrors) { input.mainField.showErrors(state.showCardFieldErrors) }
    CardInput(input, installments, onSubmit)
}
