/*
 * Draws the payment screen's pieces and reacts to the placed order's outcome. PaymentMethod lists
 * the options and opens the chosen one. For a card, it builds a CardInputState from the chosen
 * card and the installments, reports it through onCardStateChange, and folds it with the screen's
 * values into a PaymentSectionUiState for CreditCardSection. VoucherField, AddedVouchers and
 * SubmitButton draw the gift certificates and the order button, and money formats their amounts.
 * handleErrorEvent reads the view model's placed order state once per call, while
 * handleSavedCardsErrorEvent keeps collecting the view model's error events and shows each one as
 * it arrives.
 */
package app.checkout3

import app.payment.PayPalInstructions
import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import app.basket2.PaymentSectionUiState
import app.checkout2.CreditCardSection
import app.payment.CardInputField
import app.payment.CardInputState
import app.scroll.UiState
import app.snackbar.SnackbarController
import app.button.AppButton
import app.ui.loading.LoadingScreen
import app.util2.AppUtils
import app.util2.GenericErrorContent
import app.ui.text.BodyText
import app.ui.text.CaptionText
import latam.valnodor.R
import shop.model.AppError
import shop.model.AppResult
import shop.model.Basket
import shop.model.BasketInstallment
import shop.model.CreditCard
import shop.model.CreditCardInput
import shop.model.ErrorCode
import shop.model.Order
import shop.model.PaymentMethod
import shop.model.PaymentOption
import shop.model.PaymentUtils

// The pieces the code's PaymentScreenKt.kt calls and no file declares (their compiler-made lambdas
// were lost); written from their calls, drawn with the kit.

internal fun money(value: Float?) = "$" + "%.2f".format(value ?: 0f)

/**
 * Walks the ContextWrapper chain through baseContext until it reaches a ComponentActivity, and
 * returns null at the first context that is neither; tailrec turns the recursion into a loop, so a
 * deep chain costs no stack.
 */
internal tailrec fun Context.activity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.activity()
    else -> null
}

/**
 * The payment options, the chosen one opened: a card's saved cards, the new card, its security
 * code and installments (the code's CreditCardSection, reported through [onCardStateChange]); PayPal's and OXXO's instructions.
 */
@Composable
internal fun PaymentMethod(
    onPaymentMethodSelect: (PaymentOption?) -> Unit,
    onSelectSavedCreditCard: (CreditCard?) -> Unit,
    onSavedCardsErrorClick: () -> Unit,
    selectedCreditCard: CreditCard?,
    selectedPaymentOption: PaymentOption?,
    methods: List<PaymentOption>,
    savedCards: UiState,
    isSavedCardsError: Boolean,
    isSavedCardsLoading: Boolean,
    installmentsUiState: UiState,
    onSelectNewCreditCard: () -> Unit,
    newCardState: CreditCardInput?,
    isAuthenticated: Boolean,
    paidAmount: String?,
    onSubmit: () -> Unit,
    onCardStateChange: (CardInputState?) -> Unit,
) {
    val context = LocalContext.current
    Column {
        // The paid amount shows as a negative voucher line, and only when the caller passes one.
        paidAmount?.let { CaptionText(stringResource(R.string.payment_screen_voucher) + ": -" + it, Modifier.testTag("paid_amount")) }
        methods.forEach { option ->
            val selected = selectedPaymentOption == option
            Row(
                Modifier.fillMaxWidth().clickable { onPaymentMethodSelect(option) }.testTag("payment_option_" + option.type.name),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(selected, { onPaymentMethodSelect(option) })
                BodyText(option.name)
            }
            if (selected && option.type == PaymentMethod.CREDIT_CARD) {
                Column(Modifier.padding(start = 32.dp)) {
                    @Suppress("UNCHECKED_CAST")
                    val cards = (savedCards.data as List<CreditCard>?).orEmpty()
                    // filterIsInstance drops any entry that is not a BasketInstallment, so mixed
                    // or null data gives fewer options rather than a cast failure.
                    val installments = (installmentsUiState.data as List<*>?).orEmpty().filterIsInstance<BasketInstallment>()
                    // The key is the saved card's id, or the new card's number when no saved card
                    // is chosen; with neither, state below is null and the section gets empty
                    // fields.
                    val cardKey = selectedCreditCard?.id ?: newCardState?.number
                    val required = stringResource(R.string.validator_required_error_message)
                    val invalidCode = stringResource(R.string.validator_credit_card_security_code_error_message)
                    // Keyed on the card and the installment list, the fields are rebuilt when
                    // either changes, so moving from one saved card to another clears the security
                    // code typed for the first.
                    val state = remember(cardKey, installments) {
                        cardKey?.let {
                            CardInputState(
                                CardInputField(if (selectedCreditCard == null) newCardState?.securityCode.orEmpty() else "") {
                                    // Takes 3 or 4 digits only: "123" and "1234" pass, while "12a"
                                    // and "12345" get the security code message.
                                    if (it.length in 3..4 && it.all(Char::isDigit)) null else invalidCode
                                },
                                CardInputField((newCardState?.installments ?: installments.firstOrNull()?.quantity)?.toString().orEmpty()) {
                                    if (it.isBlank()) required else null
                                },
                                installments.isNotEmpty(),
                            )
                        }
                    }
                    // Reports every newly built state, including null, so the caller always holds
                    // the fields currently drawn.
                    LaunchedEffect(state) { onCardStateChange(state) }
                    // The code's card section over the screen's values: the card input's fields take its plain security
                    // code and installment (an installment's value stands for its quantity); its add card button and
                    // the new card's cell both run onSelectNewCreditCard (the add card screen while there is no new card).
                    CreditCardSection(
                        PaymentSectionUiState(
                            AppResult(), false, false, emptyList(), AppResult(), null, AppResult(), false, false, false, AppResult(),
                            newCardState, null, null, AppResult(installments), PaymentMethod.CREDIT_CARD, selectedCreditCard?.id,
                            selectedCreditCard == null && newCardState != null, state?.mainField?.value.orEmpty(),
                            installments.firstOrNull { it.quantity.toString() == state?.optionalField?.value }?.value,
                            state?.mainField?.isShowingErrors == true, emptySet(), null, AppResult(), null,
                            // The saved cards only once they are listed (isAuthenticated), as the view model reads them.
                            if (isAuthenticated) AppResult(savedCards.data, (savedCards.error ?: AppError()).takeIf { isSavedCardsError }, isSavedCardsLoading) else AppResult(),
                        ),
                        { id -> onSelectSavedCreditCard(cards.firstOrNull { it.id == id }) }, onSelectNewCreditCard,
                        onSavedCardsErrorClick, onSelectNewCreditCard, { state?.mainField?.value = it },
                        { value -> installments.firstOrNull { it.value == value }?.let { state?.optionalField?.value = it.quantity.toString() } }, {},
                    )
                }
            }
            if (selected && option.type == PaymentMethod.PAYPAL) {
                // PayPal's instructions carry the same onSubmit as the screen's button, so either
                // one starts the payment.
                PayPalInstructions(onSubmit, Modifier.padding(start = 32.dp), enabled = true, showError = false)
            }
            if (selected && option.type == PaymentMethod.OXXO_CASH) {
                // OXXO shows only a fixed instruction text, read through the context rather than
                // stringResource.
                CaptionText(context.getString(R.string.oxxo_instructions_text), Modifier.padding(start = 32.dp))
            }
        }
    }
}

/** A gift certificate's code and its apply button, with [message] under them. */
@Composable
internal fun VoucherField(onAddVoucher: (voucherCode: String) -> Unit, isLoading: Boolean, message: String?) {
    // The typed code lives only in remember, so it stays across recompositions and is lost when
    // this field leaves composition.
    var code by remember { mutableStateOf("") }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                code, { code = it }, Modifier.weight(1f).testTag("voucher_field"),
                placeholder = { Text(stringResource(R.string.payment_screen_bottomsheet_placeholder)) }, singleLine = true,
            )
            // The code is trimmed before it is sent, and the button stays disabled for a blank
            // code or while a voucher request is loading.
            TextButton(onClick = { onAddVoucher(code.trim()) }, Modifier.testTag("voucher_apply"), enabled = code.isNotBlank() && !isLoading) {
                Text(stringResource(R.string.payment_screen_bottomsheet_button_label))
            }
        }
        // The caption appears only when the caller passes a message; OneStepPaymentSection passes
        // one only for a non-empty basket with an amount still due.
        message?.let { CaptionText(it) }
    }
}

/** The gift certificates paying the basket, each with its remove button (by its place in the list), and the amount left to pay. */
@Composable
internal fun AddedVouchers(basket: Basket?, isLoading: Boolean, onRemoveVoucher: (voucherId: Int) -> Unit) {
    // Without a basket, nothing is drawn.
    basket ?: return
    Column {
        // The index handed to onRemoveVoucher is the position in this filtered list, so the caller
        // must filter with the same VOUCHER_TYPES to find the payment, as OneStepPaymentSection
        // does.
        basket.paymentMethods.orEmpty().filter { it.type in PaymentUtils.VOUCHER_TYPES }.forEachIndexed { index, payment ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A missing code shows as blank; money formats the amount to two decimals after
                // "$", so 5f gives "$5.00" and a null amount "$0.00".
                BodyText((payment.voucherCode ?: "") + "  -" + money(payment.amount), Modifier.weight(1f).testTag("voucher_" + payment.paymentMethodId))
                // Every remove button is disabled while a removal is loading.
                TextButton(onClick = { onRemoveVoucher(index) }, enabled = !isLoading) { Text(stringResource(R.string.basket_screen_remove_all)) }
            }
        }
        // The amount left to pay is shown in bold under the vouchers.
        BodyText(stringResource(R.string.basket_screen_current_price) + ": " + money(basket.amountDue), Modifier.testTag("amount_due"), bold = true)
    }
}

@Composable
internal fun SubmitButton(onSubmit: () -> Unit, isLoading: Boolean, isEnabled: Boolean) {
    // Enabling and the loading look are the caller's decisions; this button only passes them on.
    AppButton(
        stringResource(R.string.payment_screen_submit_button), onSubmit, Modifier.testTag("place_order_button"),
        enabled = isEnabled, fullWidth = true, loading = isLoading
    )
}

/** A basket with nothing in it has nothing to pay. */
@Composable
internal fun EmptyBasketContent(onAddNewCartClick: () -> Unit) {
    // Shows the empty basket text only; the callback is not wired to anything here.
    BodyText(stringResource(R.string.basket_screen_empty), Modifier.testTag("payment_empty_basket"))
}

@Composable
internal fun LoadingPlaceholder() = LoadingScreen()

/**
 * A retry is handed straight to the app's generic error content.
 */
@Composable
internal fun TransactionErrorView(onRetryClick: () -> Unit) = AppUtils.GenericErrorContent(onClick = onRetryClick)

/**
 * The placed order's outcome: the order handed on, or its error shown (a PayPal cancellation
 * shows none); an amount that no longer matches the basket also runs [onAmountDontMatchError].
 */
fun handleErrorEvent(
    viewModel: CheckoutViewModel,
    snackbar: SnackbarController,
    ctx: Context,
    onAmountDontMatchError: () -> Unit,
    onOrderSuccess: (Order) -> Unit,
) {
    // Reads the state once at call time; callers run this from a LaunchedEffect keyed on that
    // state, so each new outcome is handled once.
    val placed = viewModel.placeOrderState.value
    (placed.data as Order?)?.let(onOrderSuccess)
    val error = placed.error ?: return
    // A PayPal cancellation is silent, and every other error is shown.
    if (error.type != ErrorCode.PayPalCancellation) snackbar.showError(errorMessage(error, ctx))
    // An amount mismatch also runs the callback, for example payPal::load in
    // OneStepPaymentSection, which reloads the basket.
    if (error.type == ErrorCode.AmountDontMatch) onAmountDontMatchError()
}

/** The saved cards' load errors, each shown once as it comes. */
suspend fun handleSavedCardsErrorEvent(
    viewModel: CheckoutViewModel,
    snackbar: SnackbarController,
    ctx: Context,
    onAmountDontMatchError: () -> Unit,
) {
    // Collecting suspends the caller until the flow completes or the coroutine is cancelled, so
    // this must run in its own coroutine, such as a LaunchedEffect.
    viewModel.errorEvents.collect { error ->
        snackbar.showError(errorMessage(error, ctx))
        // As with a placed order, an amount mismatch among these errors also runs the reload
        // callback.
        if (error.type == ErrorCode.AmountDontMatch) onAmountDontMatchError()
    }
}
