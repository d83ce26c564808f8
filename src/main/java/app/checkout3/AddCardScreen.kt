/*
 * AddCardScreen builds a card-entry form from the view model's state and hands it to AddCardForm,
 * which puts the fields in the scaffold's content and the submit button in its primary action
 * slot. A PaymentFormState is built once with remember, and two keyed effects push installment
 * lists into it whenever their contents change. Typed card numbers go to the view model through
 * numberTyped. The submit tap goes through SubmitHandler, which receives the form, the onSubmit
 * callback and the current installment list.
 */
package app.checkout3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import org.koin.androidx.compose.koinViewModel as hiltViewModel
import app.checkout3.CardFormFields as AccountScreenContent
import app.button.ButtonWithIcon
import app.formfield.FormFieldState
import app.payment.AddCardSavedState
import app.checkout3.CardNumberFieldState as CheckoutRepository
import app.ui.components.ScaffoldWithContent
import app.ui.spacing.VerticalSpacer as SectionSpacer
import app.ui.insets.insetsPadding
import androidx.compose.ui.res.stringResource as getStringResource
import app.ui.theme.ColorTokens
import latam.valnodor.R
import shop.model.BasketInstallment
import app.text.TextFieldState as AddressItem
import validation.TextValidator

const val defaultFlags = 0
const val defaultMode = 0

@Composable
internal fun AddCardSubmitButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Spacers sit above and below the button, over the theme background, so it stands apart from
    // the scrolling content.
    Column(
        modifier = modifier.background(ColorTokens.background).insetsPadding(false)
    ) {
        SectionSpacer()
        // The test tag gives UI tests a fixed handle on the button.
        ButtonWithIcon(
            label = getStringResource(R.string.add_card_screen_submit_button),
            onClick = onClick,
            modifier = Modifier.testTag("add_card_submit_button"),
            fullWidth = true,
            leadingIconId = null,
        )
        SectionSpacer()
    }
}

@Composable
fun AddCardScreen(
    onSubmit: (AddCardSavedState) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AddCardViewModel = hiltViewModel(),
) {
    val installments = viewModel.installments.value
    // Reading through the delegate subscribes this composable, so a new form state recomposes the
    // screen and updates validity and options.
    val formStateValue by viewModel.formState
    // The form state's data is treated as the installment list. A null here leaves the
    // installments field empty and skips its effect below.
    @Suppress("UNCHECKED_CAST") val installmentsList: List<BasketInstallment>? = formStateValue.data as List<BasketInstallment>?
    val context = LocalContext.current

    // Built once; the same required-field validator is shared by every field.
    val formState = remember {
        // The messages are resolved inside remember, so they are read once rather than on every
        // recomposition. Plain remember does not survive configuration changes, so the form and
        // typed input are rebuilt then.
        val requiredMessage = context.getString(R.string.validator_required_error_message)
        val requiredValidator = TextValidator(requiredMessage, 0)
        val expirationDateErrorMessage = context.getString(R.string.validator_credit_card_expired_date_error_message)
        val numberErrorMessage = context.getString(R.string.validator_credit_card_number_error_message)
        // The installments field starts at the first option's value, or at "" when the list is
        // null or empty. Because remember has no keys, only the list seen on first composition
        // sets this. Later lists reach the form only through the effects below.
        PaymentFormState(
            number = CheckoutRepository(0).apply {
                inputField = FormFieldState(
                    validators = listOf(
                        requiredValidator,
                        TextValidator(numberErrorMessage, 9)
                    )
                )
                name = context.getString(R.string.validator_credit_card_number_error_message)
                expiration = context.getString(
                    R.string.validator_credit_card_number_issuer_not_identified_error_message
                )
                securityCode = mutableStateOf("")
                this.installments = mutableStateOf(false)
            },
            name = FormFieldState(
                validators = listOf(requiredValidator)
            ),
            expiration = AddressItem(
                FormFieldState(
                    validators = listOf(requiredValidator)
                ),
                listOf(requiredValidator),
                expirationDateErrorMessage,
            ),
            securityCode = AddressItem(
                listOf(requiredValidator),
                context.getString(
                    R.string.validator_credit_card_security_code_error_message
                )
            ),
            installments = FormFieldState(
                initialValue = (installmentsList?.firstOrNull()?.value ?: ""),
                validators = listOf(requiredValidator)
            ),
            saveCard = FormFieldState()
        )
    }

    // The effect is keyed on the joined element strings, not on the list instance. A new list with
    // equal contents does not rerun it. An empty or null list skips the effect, so options already
    // applied stay in the form.
    if (!installments.isNullOrEmpty()) {
        val values = installments.joinToString { it.toString() }
        LaunchedEffect(values) {
            formState.applyInstallments(installments)
        }
    }

    // This mirrors the block above for the list carried in the form state's data.
    if (!installmentsList.isNullOrEmpty()) {
        val values = installmentsList.joinToString { it.toString() }
        LaunchedEffect(values) {
            formState.applyInstallmentOptions(installmentsList)
        }
    }

    // The number typed goes to the view model through the code's bound reference (its kind 0: the installments
    // of the number's BIN read again).
    val numberTyped = remember(viewModel) {
        // Keyed on the view model, so the reference is rebuilt only when a different view model
        // instance is supplied.
        PaymentActionReference(1, viewModel, AddCardViewModel::class.java, "handleNumberBlur", "handleNumberBlur(Ljava/lang/String;)V", 0, 0)
    }
    // The submit button sends the form through the code's AddCardScreen$handleSubmit (SubmitHandler).
    val submit = SubmitHandler(formState, onSubmit, installmentsList.orEmpty())
    // SubmitHandler is recreated on each recomposition, so a tap submits with the latest list. A
    // null list is passed as empty.
    AddCardForm(
        formState = formState,
        items = installmentsList,
        isValid = formStateValue.isEnabled,
        cardNumber = viewModel.installmentsState.value,
        onClick = { submit() },
        onChange = { numberTyped(it) },
        modifier = modifier,
    )
}

/**
 * AddCardForm holds no state of its own. The cardNumber flag is passed to the fields as
 * installmentsError, and onChange forwards the typed text.
 */
@Composable
internal fun AddCardForm(
    formState: PaymentFormState,
    items: List<BasketInstallment>?,
    isValid: Boolean,
    cardNumber: Boolean?,
    onClick: () -> Unit,
    onChange: (cvv: String) -> Unit,
    modifier: Modifier,
) {
    ScaffoldWithContent(
        modifier = modifier,
        primaryActionContent = {
            AddCardSubmitButton(onClick = onClick)

        },
        content = {
            AccountScreenContent(
                formState = formState,
                installments = items,
                installmentsError = cardNumber,
                isValid = isValid,
                onChange = onChange
            )
        }
    )
}
