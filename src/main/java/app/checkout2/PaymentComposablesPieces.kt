package app.checkout2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.text.KeyboardOptions
import app.basket.formatPrice
import app.basket2.PaymentSectionUiState
import app.basket3.PaymentMethodType
import app.button.AppButton
import app.checkout.model.AsyncState
import app.formfield.FormFieldState
import app.snackbar.SnackbarController
import app.ui.button.ButtonStyle
import app.ui.form.FormField
import app.ui.form.TextInput
import app.ui.spacing.Spacing
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.order.compose.labelRes
import latam.valnodor.R
import shop.model.Basket
import shop.model.BasketInstallment
import shop.model.CreditCard
import shop.model.OrderPaymentMethod
import shop.model.PaymentMethod

/*
 * The pieces PaymentComposables.kt calls that no file declared, written from its calls: what each is handed is
 * what it draws.
 */

/** The gift card form's two fields. */
data class GiftCardFormState(val number: FormFieldState, val pin: FormFieldState)

/** A field's errors are shown from now on ([FormFieldState] reports them once touched); false leaves it as it is. */
internal fun FormFieldState.validate(showErrors: Boolean) {
    if (showErrors) setFocused(true)
}

/** The icon of a payment method's option card ([getPaymentMethodIcon]), or null. */
internal fun paymentMethodIconRes(type: PaymentMethod): Int? =
    PaymentMethodType.values().firstOrNull { it.name == type.name }?.let { getPaymentMethodIcon(it) }

/** A card cell's brand and last digits; the chosen card shows [content] (its security code and installments) under them. */
@Composable
internal fun PaymentCardCellContent(selected: Boolean, title: String, lastDigits: String, content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        BodyText("$title **** $lastDigits", bold = selected)
        if (selected) {
            VerticalSpacer(compact = true)
            content()
        }
    }
}

/** The security code: digits only, at most [length] of them. */
@Composable
internal fun SecurityCodeInput(length: Int, value: String, onValueChange: (String) -> Unit, isError: Boolean) {
    OutlinedTextField(
        value,
        { typed -> if (typed.length <= length && typed.all(Char::isDigit)) onValueChange(typed) },
        Modifier.fillMaxWidth().testTag("osc_payment_security_code"),
        isError = isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}

@Composable
internal fun SavedCardsLoading() {
    Box(Modifier.fillMaxWidth().padding(Spacing.regular), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}

/** The saved cards could not be read: the generic error and a retry. */
@Composable
internal fun SavedCardsError(onRetry: () -> Unit) {
    Column(Modifier.fillMaxWidth()) {
        BodyText(stringResource(R.string.placeholders_generic_error_title))
        AppButton(stringResource(R.string.placeholders_generic_error_button_label), onRetry, variant = ButtonStyle.Link)
    }
}

/** No saved card: nothing to list (the new card and the add card button follow). */
@Composable
internal fun SavedCardsEmpty() {
}

/** The customer's saved cards, each a [SavedCardCell]; the chosen one takes the security code and installments. */
@Composable
internal fun SavedCardsList(
    uiState: PaymentSectionUiState,
    onAddCard: () -> Unit,
    onSavedCardSelect: (String) -> Unit,
    onCvvChange: (String) -> Unit,
    onInstallmentSelected: (String) -> Unit,
    onRetryInstallments: () -> Unit,
) {
    (uiState.cardsState.data as List<*>?).orEmpty().filterIsInstance<CreditCard>().forEach { card ->
        SavedCardCell(
            card,
            !uiState.selectedNewCard && card.id == uiState.selectedSavedCardId,
            uiState.issuers.orEmpty(),
            uiState.cvv,
            uiState.installmentOptions,
            uiState.selectedInstallmentValue,
            uiState.showCardFieldErrors,
            { onSavedCardSelect(card.id) },
            onCvvChange,
            onInstallmentSelected,
            onRetryInstallments,
            Modifier.testTag("saved_card_" + card.id),
        )
        VerticalSpacer(compact = true)
    }
}

@Composable
internal fun InstallmentsLoading() {
    CircularProgressIndicator(Modifier.size(24.dp))
}

/** The installments offered: the chosen one's label; a tap opens them all, picking one hands its value on. */
@Composable
internal fun InstallmentsDropdown(
    installmentsState: AsyncState<List<*>>,
    selectedInstallment: String?,
    onInstallmentSelected: (String) -> Unit,
    isError: Boolean,
) {
    val options = (installmentsState.data as List<*>?).orEmpty().filterIsInstance<BasketInstallment>()
    var expanded by remember { mutableStateOf(false) }
    Box {
        OutlinedTextField(
            options.firstOrNull { it.value == selectedInstallment }?.label.orEmpty(),
            {},
            Modifier.fillMaxWidth().testTag("osc_payment_installments"),
            readOnly = true,
            enabled = true,
            isError = isError,
            singleLine = true,
        )
        Box(Modifier.matchParentSize().clickable { expanded = true })
        DropdownMenu(expanded, { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    { Text(option.label) },
                    {
                        expanded = false
                        onInstallmentSelected(option.value)
                    },
                    Modifier.testTag("osc_payment_installment_" + option.quantity),
                )
            }
        }
    }
}

@Composable
internal fun NoticeContent(messageRes: Int) {
    BodyText(stringResource(messageRes), Modifier.padding(Spacing.regular))
}

/** What pays the order so far (gift cards, certificates): each one's name and amount. */
@Composable
internal fun PaymentItemsList(items: List<*>) {
    Column(Modifier.fillMaxWidth().padding(Spacing.regular)) {
        items.filterIsInstance<OrderPaymentMethod>().forEach { item ->
            Row(Modifier.fillMaxWidth()) {
                BodyText(item.type?.let { stringResource(it.labelRes()) }.orEmpty(), Modifier.weight(1f))
                BodyText(formatPrice(item.amount))
            }
        }
    }
}

/** The basket's count of items and its total ([amount], else the basket's); the details add subtotal and shipping. */
@Composable
internal fun BasketSummaryContent(showDetails: Boolean, itemCount: Int, basket: Basket, amount: Float?) {
    Column(Modifier.fillMaxWidth().padding(Spacing.regular)) {
        CaptionText(pluralStringResource(R.plurals.payment_summary_items, itemCount, itemCount))
        if (showDetails) {
            SummaryRow(stringResource(R.string.order_description_subtotal), basket.subtotal)
            basket.shipping?.let { SummaryRow(stringResource(R.string.order_description_shipping), it) }
        }
        SummaryRow(stringResource(R.string.order_description_total), amount ?: basket.total, bold = true)
    }
}

@Composable
private fun SummaryRow(label: String, value: Float, bold: Boolean = false) {
    Row(Modifier.fillMaxWidth()) {
        BodyText(label, Modifier.weight(1f), bold = bold)
        BodyText(formatPrice(value), bold = bold)
    }
}

/** The gift card sheet: number and PIN, the add button, the cards applied (each removable) and the sheet's snackbar. */
@Composable
internal fun GiftCardSheetContent(
    formState: GiftCardFormState,
    onAddGiftCard: (String, String) -> Unit,
    addState: AsyncState<*>,
    removeState: AsyncState<*>,
    appliedGiftCards: List<OrderPaymentMethod>,
    giftCardId: String?,
    onRemoveGiftCard: (OrderPaymentMethod) -> Unit,
    snackbarHostState: SnackbarHostState,
) {
    Column(Modifier.fillMaxWidth().padding(Spacing.regular)) {
        FormField(formState.number, label = stringResource(R.string.gift_card_number_label)) {
            TextInput(it, Modifier.testTag("gift_card_number"), keyboardType = KeyboardType.Number)
        }
        VerticalSpacer(compact = true)
        FormField(formState.pin, label = stringResource(R.string.gift_card_pin_label)) {
            TextInput(it, Modifier.testTag("gift_card_pin"), { submitGiftCard(formState, onAddGiftCard) }, keyboardType = KeyboardType.NumberPassword)
        }
        VerticalSpacer()
        AppButton(
            stringResource(R.string.gift_card_entry_add_button),
            { submitGiftCard(formState, onAddGiftCard) },
            Modifier.testTag("gift_card_add_button"),
            fullWidth = true,
            loading = addState.loading,
        )
        appliedGiftCards.forEach { giftCard ->
            AppliedGiftCardRow(
                giftCard,
                removeState.loading && giftCard.paymentMethodId == giftCardId,
                !removeState.loading && !addState.loading,
                { onRemoveGiftCard(giftCard) },
            )
        }
        SnackbarHost(snackbarHostState)
    }
}

/** A gift card went on: the form is cleared, [message] shown, and the result marked as shown. */
internal fun handleGiftCardAdded(
    addState: AsyncState<*>,
    formState: GiftCardFormState,
    snackbarController: SnackbarController,
    message: String,
    onResultShown: () -> Unit,
) {
    if (addState.data == null) return
    formState.number.setText("")
    formState.pin.setText("")
    snackbarController.showSuccess(message)
    onResultShown()
}

/** A gift card came off: [message] shown; a failed removal is marked as shown too (its error is the screen's). */
internal fun handleGiftCardRemoved(
    removeState: AsyncState<*>,
    snackbarController: SnackbarController,
    message: String,
    onResultShown: () -> Unit,
) {
    if (removeState.data != null) snackbarController.showSuccess(message)
    if (removeState.data != null || removeState.error != null) onResultShown()
}

/** The voucher sheet: its code and the add button; a valid code is handed on and the sheet closed. */
@Composable
internal fun VoucherSheetContent(formState: PaymentVoucherFormState, onAddVoucher: (String) -> Unit, onDismiss: () -> Unit) {
    val submit = {
        formState.voucher.validate(true)
        if (formState.voucher.getErrors().isEmpty()) {
            onAddVoucher(formState.voucher.text)
            onDismiss()
        }
    }
    Column(Modifier.fillMaxWidth().padding(Spacing.regular)) {
        FormField(formState.voucher, label = stringResource(R.string.payment_screen_voucher)) {
            TextInput(it, Modifier.testTag("voucher_code"), submit)
        }
        VerticalSpacer()
        AppButton(stringResource(R.string.payment_screen_add_voucher_link_button), submit, fullWidth = true)
    }
}
