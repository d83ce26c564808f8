/*
 * Builds the checkout payment section in Compose: selectable saved and newly added credit cards
 * with security code and installments inputs, a gift card entry with its bottom sheet, a voucher
 * entry with its sheet, and several summary and notice cards. Data flows in as plain values, flags
 * and AsyncState objects, and every user action leaves through a callback. SavedCardCell and
 * NewCardCell both wrap PaymentCardCell around SecurityCodeAndInstallmentsRow, which delegates its
 * right side to InstallmentsField. Local state is limited to remembered form states, the voucher
 * sheet's visibility and the gift card sheet's own snackbar host.
 */
package app.checkout2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.datastore.preferences.protobuf.r1_2
import app.basket2.PaymentSectionUiState
import app.button.AppButton
import app.ui.button.ButtonStyle as ButtonVariant
import shop.model.OrderPaymentMethod as AppliedGiftCard
import app.checkout.model.AsyncState
import shop.model.Basket
import shop.model.CreditCardInput as NewCard
import shop.model.PaymentMethod as PaymentMethodType
import shop.model.CreditCard as SavedCard
import app.formfield.FormFieldState
import app.formfield.validation.MaxLengthValidator
import app.formfield.validation.OnlyNumbersValidator
import app.formfield.validation.RequiredValidator
import app.payment.card.securityCodeLength
import app.payment.method.paymentMethodLabelRes
import app.snackbar.LocalSnackbarController
import app.snackbar.SnackbarController
import app.ui.dimens.Elevation
import app.ui.dimens.IconSize
import app.ui.dimens.ProgressSize
import app.ui.dimens.Spacing
import app.ui.text.CaptionText as DescriptionText
import app.ui.form.FormField
import app.ui5.AppIcon
import app.ui.components.SelectableCard
import app.ui.modifier.cardListContainer
import app.ui.sheet.BottomSheet
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer
import surfaces.AppSurface as CardSurface
import app.ui.text.AnnotatedBodyText
import app.ui.text.BodyText
import app.ui.text.LabelText
import app.ui.text.SubtitleText
import app.ui.theme.ColorTokens
import app.ui.text.TitleText
import app.ui.theme.AppShapes
import app.ui.theme.BrandColors
import app.ui.theme.ContentColors
import app.ui.theme.SurfaceColors
import app.basket.formatPrice

import latam.valnodor.R

/**
 * Payment composables: gift card, credit card, voucher and installments UI.
 */

@Composable
fun PaymentInfoMessage(
    icon: Int,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    fallbackSubtitle: String? = null,
    description: String? = null,
    buttonLabel: String?,
    onButtonClick: (() -> Unit)?
) {
    // The modifier parameter is not applied here; the row always fills the available width and is
    // tinted with the brand primary color.
    Row(Modifier.fillMaxWidth()) {
        AppIcon(icon, tint = BrandColors.primary)
        HorizontalSpacer(compact = true)
        Column(Modifier.weight(1f)) {
            TitleText(title)
            // subtitle wins over fallbackSubtitle when both are given; if both are null, no spacer
            // or body text is emitted.
            val secondaryText = subtitle ?: fallbackSubtitle
            if (secondaryText != null) {
                VerticalSpacer(compact = true)
                BodyText(secondaryText)
            }
            if (description != null) {
                VerticalSpacer(compact = true)
                DescriptionText(description)
            }
        }
        // The trailing link button appears only when both the label and the callback are non-null,
        // so passing just one of them hides it.
        if (buttonLabel != null && onButtonClick != null) {
            HorizontalSpacer(compact = true)
            AppButton(buttonLabel, onButtonClick, variant = ButtonVariant.Link)
        }
    }
}

@Composable
fun AppliedGiftCardRow(
    giftCard: AppliedGiftCard,
    isRemoving: Boolean,
    isEnabled: Boolean,
    onRemove: () -> Unit,
    modifier: Modifier = Modifier
) {
    val amount = formatPrice(giftCard.amount)
    val rawLabel = giftCard.voucherCode
    // A blank or null voucher code is treated as missing, which switches the label below to the
    // generic gift card string.
    val label = if (rawLabel == null || rawLabel.isBlank()) null else rawLabel
    Row(
        Modifier.padding(vertical = Spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppIcon(R.drawable.ic_gift_card, contentDescription = null)
        HorizontalSpacer()
        // Everything after the first space is shown in bold
        val annotatedLabel = if (label != null) {
            // When the label has no space, indexOf returns -1, so boldStart becomes 0 and the
            // whole label is bold. For "Card 1234", boldStart is 5, so "Card " stays regular and
            // "1234" is bold.
            val boldStart = label.indexOf(' ') + 1
            val builder = AnnotatedString.Builder()
            builder.append(label.substring(0, boldStart))
            builder.pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
            builder.append(label.substring(boldStart))
            builder.pop()
            builder.toAnnotatedString()
        } else {
            AnnotatedString(stringResource(R.string.payment_methods_gift_card))
        }
        AnnotatedBodyText(annotatedLabel, Modifier.weight(1f))
        HorizontalSpacer(compact = true)
        BodyText(amount, bold = true)
        HorizontalSpacer(compact = true)
        // While a removal is in progress, the delete icon is replaced by a spinner in a box of the
        // same icon size, so the row layout does not shift.
        if (isRemoving) {
            val removingDescription = stringResource(R.string.gift_card_removing_accessibility)
            Box(Modifier.size(IconSize.medium), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(ProgressSize.small)
                        .semantics { contentDescription = removingDescription },
                    color = BrandColors.primary
                )
            }
        } else {
            // Only digits are kept, and at least four are required. For "GC 12-3456", the digits
            // are "123456" and lastDigits is "3456". For "GC 12", only two digits remain, so
            // lastDigits is null and the accessibility text falls back to the formatted amount.
            val lastDigits = label
                ?.filter { it.isDigit() }
                ?.takeIf { it.length >= 4 }
                ?.takeLast(4)
            val iconColor = if (isEnabled) ContentColors.primary else SurfaceColors.disabled
            val removeDescription = if (lastDigits != null) {
                stringResource(R.string.gift_card_remove_accessibility_last_digits, lastDigits)
            } else {
                stringResource(R.string.gift_card_remove_accessibility_amount, amount)
            }
            // onClick receives null instead of onRemove when the row is disabled, and the icon is
            // tinted with the disabled surface color.
            AppIcon(
                R.drawable.ic_delete,
                tint = iconColor,
                contentDescription = removeDescription,
                onClick = onRemove.takeIf { isEnabled }
            )
        }
    }
}

@Composable
fun PaymentCardCell(
    title: String,
    lastDigits: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit
) {
    // The test tag is appended to the caller's modifier, so the caller's own modifiers are kept
    // and the tag is added on top.
    SelectableCardContainer(selected, onClick, modifier.testTag("osc_payment_card_cell")) {
        PaymentCardCellContent(selected, title, lastDigits, content)
    }
}

@Composable
fun SecurityCodeAndInstallmentsRow(
    securityCode: String,
    securityCodeLength: Int,
    installmentsState: AsyncState<List<*>>,
    selectedInstallment: String?,
    showErrors: Boolean,
    onSecurityCodeChange: (String) -> Unit,
    onInstallmentSelected: (String) -> Unit,
    onRetryInstallments: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the length is compared, and only once showErrors is set. With an expected length of 3,
    // "12" is flagged and "123" is not.
    val showSecurityCodeError = showErrors && securityCode.length != securityCodeLength
    // The installments field is shown while loading, on error, or when data is a non-empty list. A
    // finished load that returns null or an empty list hides it entirely.
    val showInstallments = installmentsState.loading ||
        installmentsState.error != null ||
        !(installmentsState.data as List<*>?).isNullOrEmpty()
    Row {
        val label = stringResource(R.string.credit_card_form_fields_security_code_small_label)
        val errors = if (showSecurityCodeError) {
            listOf(stringResource(R.string.validator_credit_card_security_code_error_message))
        } else {
            null
        }
        // With weights 1 and 1.7, the security code gets about 37% of the row and the installments
        // field about 63%. When installments are hidden, the security code is the only weighted
        // child and takes the full width.
        FormField(true, Modifier.weight(1f), errors, label = label) {
            SecurityCodeInput(securityCodeLength, securityCode, onSecurityCodeChange, showSecurityCodeError)
        }
        if (showInstallments) {
            HorizontalSpacer(compact = true)
            InstallmentsField(
                installmentsState,
                selectedInstallment,
                showErrors,
                onInstallmentSelected,
                onRetryInstallments,
                Modifier.weight(1.7f)
            )
        }
    }
}

@Composable
fun CreditCardSection(
    uiState: PaymentSectionUiState,
    onSavedCardSelect: (String) -> Unit,
    onNewCardSelect: () -> Unit,
    onRetrySavedCards: () -> Unit,
    onAddCard: () -> Unit,
    onCvvChange: (String) -> Unit,
    onInstallmentSelected: (String) -> Unit,
    onRetryInstallments: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(Modifier.fillMaxWidth()) {
        Column(Modifier.cardListContainer(false)) {
            val savedCards = uiState.cardsState
            // Receives three flags derived from cardsState (data present, loading, error present),
            // followed by the loading, error, empty and list composables in that order. The list
            // composable gets the whole uiState.
            r1_2.c(
                savedCards.data != null,
                savedCards.loading,
                savedCards.error != null,
                { SavedCardsLoading() },
                { SavedCardsError(onRetrySavedCards) },
                { SavedCardsEmpty() },
                {
                    SavedCardsList(
                        uiState,
                        onAddCard,
                        onSavedCardSelect,
                        onCvvChange,
                        onInstallmentSelected,
                        onRetryInstallments
                    )
                }
            )
            // The newly entered card is rendered after the saved cards only when one exists. The
            // issuers list, defaulted to empty, supplies the card brands used to work out the
            // security code length.
            val newCard = uiState.addedCard
            if (newCard != null) {
                NewCardCell(
                    newCard,
                    uiState.selectedNewCard,
                    uiState.issuers.orEmpty(),
                    uiState.cvv,
                    uiState.installmentOptions,
                    uiState.selectedInstallmentValue,
                    uiState.showCardFieldErrors,
                    onNewCardSelect,
                    onCvvChange,
                    onInstallmentSelected,
                    onRetryInstallments
                )
                VerticalSpacer(compact = true)
            }
        }
        // The add card link sits outside the card list container, so it is always shown whatever
        // state the saved cards are in.
        AppButton(
            stringResource(R.string.credit_card_section_add_card),
            onAddCard,
            Modifier.testTag("osc_payment_add_card_button"),
            variant = ButtonVariant.Link
        )
    }
}

@Composable
fun InstallmentsField(
    installmentsState: AsyncState<List<*>>,
    selectedInstallment: String?,
    showErrors: Boolean,
    onInstallmentSelected: (String) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier
) {
    val label = stringResource(R.string.credit_card_form_fields_installments_label)
    // Loading is checked before error, so a state that is loading and also carries an error still
    // shows the loading field.
    if (installmentsState.loading) {
        FormField(true, modifier, label = label) { InstallmentsLoading() }
    } else if (installmentsState.error != null) {
        // The error branch shows only a message and a retry link, without the labelled form field.
        Column(modifier) {
            BodyText(stringResource(R.string.placeholders_generic_error_title))
            AppButton(
                stringResource(R.string.placeholders_generic_error_button_label),
                onRetry,
                Modifier.testTag("osc_payment_installments_retry_button"),
                variant = ButtonVariant.Link
            )
        }
    } else {
        // The required error is raised only in the data branch, after showErrors is set, and only
        // while no installment has been chosen.
        val showRequiredError = showErrors && selectedInstallment == null
        val errors = if (showRequiredError) {
            listOf(stringResource(R.string.validator_required_error_message))
        } else {
            null
        }
        FormField(true, modifier, errors, label = label) {
            InstallmentsDropdown(installmentsState, selectedInstallment, onInstallmentSelected, showRequiredError)
        }
    }
}

@Composable
fun NoticeCard(messageRes: Int, modifier: Modifier = Modifier) {
    CardSurface(Modifier.fillMaxWidth(), AppShapes.Default.card, ContentColors.surface) {
        NoticeContent(messageRes)
    }
}

@Composable
fun NewCardCell(
    newCard: NewCard,
    selected: Boolean,
    cardBrands: List<*>,
    securityCode: String,
    installmentsState: AsyncState<List<*>>,
    selectedInstallment: String?,
    showErrors: Boolean,
    onSelect: () -> Unit,
    onCvvChange: (String) -> Unit,
    onInstallmentSelected: (String) -> Unit,
    onRetryInstallments: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The brand is looked up against the supplied card brands to find how many security code
    // digits to expect. The brand string also serves as the cell title.
    val codeLength = securityCodeLength(newCard.brand, cardBrands)
    // takeLast(4) returns the whole number if it has fewer than four characters.
    PaymentCardCell(newCard.brand, newCard.number.takeLast(4), selected, onSelect, Modifier) {
        SecurityCodeAndInstallmentsRow(
            securityCode,
            codeLength,
            installmentsState,
            selectedInstallment,
            showErrors,
            onCvvChange,
            onInstallmentSelected,
            onRetryInstallments
        )
    }
}

@Composable
fun PaymentItemsCard(items: List<*>, modifier: Modifier = Modifier) {
    CardSurface(
        Modifier.fillMaxWidth(),
        AppShapes.Default.card,
        SurfaceColors.card,
        elevation = Elevation.low
    ) {
        PaymentItemsList(items)
    }
}

@Composable
fun BasketSummaryCard(
    basket: Basket,
    isExpanded: Boolean,
    isExpandable: Boolean,
    amount: Float?,
    itemCount: Int,
    modifier: Modifier = Modifier
) {
    // Details appear only when both flags are true, so isExpanded has no effect on a card that is
    // not expandable.
    val showDetails = isExpandable && isExpanded
    CardSurface(
        Modifier.fillMaxWidth(),
        AppShapes.Default.card,
        SurfaceColors.card,
        elevation = Elevation.low
    ) {
        BasketSummaryContent(showDetails, itemCount, basket, amount)
    }
}

@Composable
fun GiftCardSheet(
    visible: Boolean,
    addState: AsyncState<*>,
    removeState: AsyncState<*>,
    formState: GiftCardFormState,
    snackbarHostState: SnackbarHostState,
    appliedGiftCards: List<AppliedGiftCard>,
    giftCardId: String?,
    onAddGiftCard: (String, String) -> Unit,
    onRemoveGiftCard: (AppliedGiftCard) -> Unit,
    onSheetClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The sheet receives its own snackbarHostState, so messages raised while it is open can show
    // inside the sheet.
    BottomSheet(stringResource(R.string.gift_card_sheet_title), visible, onSheetClose, Modifier) {
        GiftCardSheetContent(
            formState,
            onAddGiftCard,
            addState,
            removeState,
            appliedGiftCards,
            giftCardId,
            onRemoveGiftCard,
            snackbarHostState
        )
    }
}

/**
 * Both fields are validated before either error list is read, so a single submit marks errors on
 * the number and the PIN together. onAddGiftCard receives the number text first, then the PIN
 * text, and only when both error lists are empty.
 */
fun submitGiftCard(formState: GiftCardFormState, onAddGiftCard: (String, String) -> Unit) {
    formState.number.validate(true)
    val pin = formState.pin
    pin.validate(true)
    val number = formState.number
    if (number.getErrors().isEmpty() && pin.getErrors().isEmpty()) {
        onAddGiftCard(number.text, pin.text)
    }
}

@Composable
fun GiftCardSection(
    appliedGiftCards: List<AppliedGiftCard>,
    appliedAmount: Float,
    addState: AsyncState<*>,
    removeState: AsyncState<*>,
    isSheetVisible: Boolean,
    giftCardId: String?,
    onSheetOpen: () -> Unit,
    onAddGiftCard: (String, String) -> Unit,
    onAddResultShown: () -> Unit,
    onRemoveGiftCard: (AppliedGiftCard) -> Unit,
    onRemoveResultShown: () -> Unit,
    onSheetClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context: Context = LocalContext.current
    // The form state is built once per composition and survives recompositions. The same required
    // and only-numbers validator instances are shared by both fields. The number field allows up
    // to 19 characters and the PIN up to 4, so a 5-digit PIN fails the max length check.
    val formState = remember {
        val requiredValidator = RequiredValidator(context.getString(R.string.gift_card_required_field_error))
        val onlyNumbersValidator = OnlyNumbersValidator(context.getString(R.string.validator_only_numbers))
        val maxLengthMessage = context.getString(R.string.validator_max_length)
        val numberField = FormFieldState(
            validators = listOf(requiredValidator, onlyNumbersValidator, MaxLengthValidator(maxLengthMessage, 19))
        )
        val pinField = FormFieldState(
            validators = listOf(requiredValidator, onlyNumbersValidator, MaxLengthValidator(maxLengthMessage, 4))
        )
        GiftCardFormState(numberField, pinField)
    }
    val noGiftCards = appliedGiftCards.isEmpty()
    val screenSnackbarController = LocalSnackbarController.current
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val sheetSnackbarController = remember { SnackbarController(snackbarHostState, coroutineScope) }
    // While the sheet is open, messages go to the sheet's own snackbar host
    val snackbarController = if (isSheetVisible) sheetSnackbarController else screenSnackbarController
    // When the sheet closes, any snackbar still shown on its private host is dismissed, so it does
    // not reappear the next time the sheet opens.
    LaunchedEffect(isSheetVisible) {
        if (!isSheetVisible) {
            snackbarHostState.currentSnackbarData?.dismiss()
        }
    }
    val addedMessage = stringResource(R.string.gift_card_added_message)
    // Keyed only on addState.data, so this effect restarts when a new add result arrives. A change
    // to the add error alone does not restart it.
    LaunchedEffect(addState.data) {
        handleGiftCardAdded(addState, formState, snackbarController, addedMessage, onAddResultShown)
    }
    val removedMessage = stringResource(R.string.gift_card_removed_message)
    // Keyed on both data and error, so either a new removal result or a new removal failure
    // restarts this effect.
    LaunchedEffect(removeState.data, removeState.error) {
        handleGiftCardRemoved(removeState, snackbarController, removedMessage, onRemoveResultShown)
    }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppIcon(R.drawable.ic_gift_card, contentDescription = null)
            HorizontalSpacer()
            LabelText(
                stringResource(R.string.payment_methods_gift_card),
                Modifier.weight(1f),
                bold = true
            )
            // The total and the edit label appear only once at least one gift card is applied.
            // With none, the button shows the add label.
            if (!noGiftCards) {
                BodyText(formatPrice(appliedAmount), bold = true)
                HorizontalSpacer()
            }
            AppButton(
                stringResource(
                    if (!noGiftCards) R.string.gift_card_entry_edit_button else R.string.gift_card_entry_add_button
                ),
                onSheetOpen,
                variant = ButtonVariant.Link
            )
        }
        VerticalSpacer(compact = true)
    }
    // The sheet is emitted after the header column, not inside it, and is always composed. Its
    // visibility is driven by isSheetVisible.
    GiftCardSheet(
        isSheetVisible,
        addState,
        removeState,
        formState,
        snackbarHostState,
        appliedGiftCards,
        giftCardId,
        onAddGiftCard,
        onRemoveGiftCard,
        onSheetClose
    )
}

@Composable
fun PaymentMethodLabel(type: PaymentMethodType, modifier: Modifier = Modifier) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The icon lookup can return null, and the label is then shown without an icon or spacer.
        // A non-null value is converted with toInt before it is passed as the icon.
        val icon = paymentMethodIconRes(type)
        if (icon != null) {
            AppIcon(icon.toInt(), tint = Color.Unspecified)
            HorizontalSpacer()
        }
        SubtitleText(stringResource(paymentMethodLabelRes(type)))
    }
}

@Composable
fun VoucherSheet(
    visible: Boolean,
    onAddVoucher: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    formState: PaymentVoucherFormState = LocalContext.current.let { context ->
        remember {
            val requiredMessage = context.getString(R.string.validator_required_error_message)
            PaymentVoucherFormState(FormFieldState(validators = listOf(RequiredValidator(requiredMessage))))
        }
    }
) {
    BottomSheet(stringResource(R.string.payment_screen_voucher), visible, onDismiss, modifier) {
        VoucherSheetContent(formState, onAddVoucher, onDismiss)
    }
}

@Composable
fun VoucherSection(
    voucherCode: String?,
    loading: Boolean,
    onAddVoucher: (String) -> Unit,
    onRemoveVoucherTap: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Sheet visibility is owned here, not by the caller. The add link sets it to true, and the
    // sheet's dismiss callback sets it back to false.
    val showSheet = remember { mutableStateOf(false) }
    Column {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AppIcon(R.drawable.ic_coupon)
            HorizontalSpacer()
            Column(Modifier.weight(1f)) {
                LabelText(stringResource(R.string.payment_screen_voucher), bold = true)
                if (voucherCode != null) {
                    BodyText(voucherCode, color = ColorTokens.neutralColor)
                }
            }
            // With no voucher applied, the add link is shown with the loading flag. Once a code
            // exists, a delete icon replaces it and the code is shown under the title in the
            // neutral color.
            if (voucherCode == null) {
                AppButton(
                    stringResource(R.string.payment_screen_add_voucher_link_button),
                    { showSheet.value = true },
                    variant = ButtonVariant.Link,
                    loading = loading
                )
            } else {
                AppIcon(R.drawable.ic_delete, onClick = onRemoveVoucherTap)
            }
            // The sheet is composed inside the row on every pass, and only its visible flag
            // changes.
            VoucherSheet(showSheet.value, onAddVoucher, { showSheet.value = false })
        }
        VerticalSpacer(compact = true)
    }
}

@Composable
fun SavedCardCell(
    savedCard: SavedCard,
    selected: Boolean,
    cardBrands: List<*>,
    securityCode: String,
    installmentsState: AsyncState<List<*>>,
    selectedInstallment: String?,
    showErrors: Boolean,
    onSelect: () -> Unit,
    onCvvChange: (String) -> Unit,
    onInstallmentSelected: (String) -> Unit,
    onRetryInstallments: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same layout as NewCardCell, except the saved card already stores its last digits, which are
    // trimmed to at most four.
    val codeLength = securityCodeLength(savedCard.brand, cardBrands)
    PaymentCardCell(savedCard.brand, savedCard.lastDigits.takeLast(4), selected, onSelect, Modifier) {
        SecurityCodeAndInstallmentsRow(
            securityCode,
            codeLength,
            installmentsState,
            selectedInstallment,
            showErrors,
            onCvvChange,
            onInstallmentSelected,
            onRetryInstallments
        )
    }
}

@Composable
fun SelectableCardContainer(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // mergeDescendants makes accessibility services treat the card and its children as one node,
    // which carries the selected state.
    SelectableCard(
        selected,
        onClick,
        modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { this.selected = selected }
    ) {
        content()
    }
}
