package app.address

import address.form.AddressFormFields
import address.form.AddressFormState
import address.form.AddressesScreen
import address.form.PostalCodeFieldState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.r1_2
import androidx.hilt.navigation.compose.hiltViewModel
import app.button.AppButton
import app.format2.MaskFormats
import app.formfield.FormFieldState
import app.loyalty.paddedModifier
import app.scroll.UiState
import app.snackbar.LocalSnackbarController
import app.ui.button.ButtonStyle
import app.ui.layout.FormLayout as FormContainer
import app.ui.loading.LoadingScreen
import app.ui.spacing.VerticalSpacer
import kotlinx.coroutines.CoroutineScope
import latam.valnodor.R
import shop.model.Address
import shop.model.SearchedAddress
import validation.CharacterRules
import validation.TextValidator
import validation.ValidatorType

/** The address routes' pieces (the code's AddressScreen.kt, in source form). */

@Composable
fun AddressActionButton(
    label: String,
    enabled: Boolean,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier,
) {
    app.ui5.UiHelpers.ContentContainer(null, false, modifier) {
        // The action button's content (the code's FooterAndInstallmentsLambda, kind 0): submit, then cancel.
        androidx.compose.foundation.layout.Column {
            AppButton(label, onPrimary, Modifier.testTag("address_form_submit_button"), enabled = enabled, fullWidth = true)
            VerticalSpacer(large = true)
            AppButton(stringResource(R.string.add_address_screen_cancel_button), onSecondary, style = ButtonStyle.Secondary,
                fullWidth = true)
        }
    }
}

/**
 * Add or edit an address (add_address_screen). [addressType] is the edited address's id, null or empty for a new one;
 * the saved address goes to [onSubmitCompleted].
 */
@Composable
fun AddAddressScreen(
    addressType: String?,
    submitText: String,
    onSubmitCompleted: (Address) -> Unit,
    onCancelClick: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AddAddressViewModel = hiltViewModel(),
) {
    // Keyed on addressType, so a new id cancels the running load and starts it again.
    LaunchedEffect(addressType) { if (!addressType.isNullOrEmpty()) viewModel.loadAddress(addressType) }
    val snackbar = LocalSnackbarController.current
    val saved = viewModel.savedAddress()
    // Restarts each time the saved address value changes.
    LaunchedEffect(saved) {
        val address = saved?.data as Address?
        when {
            address != null -> onSubmitCompleted(address)
            saved?.error != null -> snackbar.showError(saved.error.message)
        }
    }
    // The postal code whose look-up failed, with the mask's fixed characters between the typed ones.
    val searchText = viewModel.searchText.value
    val mask = MaskFormats.zipMask
    var formatted = ""
    var position = 0
    for (digit in searchText) {
        while (mask.positions.contains(position)) {
            formatted += mask.mask[position]
            position++
        }
        formatted += digit
        position++
    }
    val errorText = stringResource(R.string.add_address_screen_search_error, formatted)
    // Shown once: the text is cleared after it is shown, so the same error does not appear again.
    LaunchedEffect(searchText, block = ResetFieldSuspendLambda(viewModel, snackbar, errorText, null, 0) as suspend CoroutineScope.() -> Unit)
    val changedWarningText = stringResource(R.string.add_address_changed_fields)
    val showWarning = viewModel.showChangedFields.value
    LaunchedEffect(showWarning, block = ResetFieldSuspendLambda(viewModel, snackbar, changedWarningText, null, 1) as suspend CoroutineScope.() -> Unit)
    val formState = viewModel.addressState.value ?: UiState()
    // The address counts as selected when no id is given, an empty one included, or when it has loaded.
    val isAddressSelected = addressType.isNullOrEmpty() || formState.data != null
    r1_2.c(isAddressSelected, formState.loading, formState.error != null, { LoadingScreen() }) {
        AddAddressContent(viewModel, submitText, onCancelClick, modifier)
    }
}

/**
 * The add-address screen's form (the code's ComposeScreenLambda, kind 5, declared nowhere; written from its call): the
 * form's fields, filled from the edited address and from a postal code's look-up, on AddressFormScaffold; a valid
 * form is saved.
 */
@Composable
private fun AddAddressContent(viewModel: AddAddressViewModel, submitText: String, onCancelClick: () -> Unit, modifier: Modifier) {
    val context = LocalContext.current
    val state = remember { addressFormState(context) }
    var stateCode by remember { mutableStateOf<String?>(null) }
    val editing = viewModel.addressState.value?.data as Address?
    LaunchedEffect(editing) {
        editing?.let {
            listOf(state.addressId to it.id, state.firstName to it.firstName, state.lastName to it.lastName,
                state.phone to it.phone, state.mobilePhone to it.mobilePhone, state.street to it.street,
                state.number to it.number, state.complement to it.complement, state.neighborhood to it.neighborhood,
                state.references to it.references, state.city to it.city, state.preferred to (it.preferred == true).toString(),
            ).forEach { (field, value) -> if (value != null) field.setText(value) }
            state.postalCodeField.confirm(it.postalCode, emptyList())
            stateCode = it.stateCode
        }
    }
    val found = viewModel.postalCodeState.value?.data as SearchedAddress?
    LaunchedEffect(found) {
        found?.let {
            state.city.setText(it.city)
            state.state.setText(it.state)
            stateCode = it.stateCode
            it.neighborhood?.let(state.neighborhood::setText)
            it.street?.let { street -> if (state.street.text.isEmpty()) state.street.setText(street) }
            state.postalCodeField.confirm(it.postalCode, it.neighborhoodOptions.map(Any::toString))
        }
    }
    val save = { form: AddressFormState ->
        val text = { field: FormFieldState -> field.text.ifEmpty { null } }
        if (form.fields.all { it.getErrors().isEmpty() }) viewModel.submit(Address(form.preferred.text == "true", text(form.addressId), form.postalCodeField.text(),
            form.street.text, text(form.number), text(form.complement), text(form.neighborhood), text(form.city), stateCode,
            text(form.firstName), text(form.lastName), text(form.phone), text(form.mobilePhone), text(form.references),
            editing?.ibgeCode), editing?.id)
    }
    AddressFormScaffold(
        submitText,
        { code -> if (state.postalCodeField.rules.all { it.isValid(code) }) viewModel.searchPostalCode(code) },
        save,
        onCancelClick,
        !viewModel.isSubmitting.value,
        viewModel.postalCodeState.value?.loading == true,
        modifier,
        state,
    )
}

/** The form's fields and their rules: a phone of ten digits, a postal code of five, looked up. */
private fun addressFormState(context: android.content.Context): AddressFormState {
    val required = TextValidator(context.getString(R.string.validator_required_error_message), ValidatorType.REQUIRED)
    fun field(vararg validators: TextValidator) = FormFieldState(validators.toList())
    return AddressFormState(
        addressId = field(required), firstName = field(required), lastName = field(required),
        phone = field(required, TextValidator(context.getString(R.string.validator_phone_error_message), 3)),
        mobilePhone = field(),
        postalCodeField = PostalCodeFieldState(
            listOf(required, TextValidator(context.getString(R.string.validator_postal_code_error_message), 4)),
            context.getString(R.string.validator_postal_code_error_message),
        ),
        street = field(required), number = field(required), complement = field(), neighborhood = field(required),
        references = field(), city = field(required), state = field(required), preferred = FormFieldState(initialValue = "false"),
    )
}

/**
 * The address form on the kit's form layout: the fields (the code's FormFieldLambda, kind 0: AddressFormFields between
 * two spacers) and, under them, the action button whose submit is the screen's handleSubmit (ScrollContentLambda:
 * AddAddressScreenSubmitHandler; a form whose postal code had stale errors but passes now is saved too). A postal code
 * typed in full goes to [onFieldsChanged].
 */
@Composable
fun AddressFormScaffold(
    screenTitle: String?,
    onFieldsChanged: (String) -> Unit,
    onSubmit: (AddressFormState) -> Unit,
    onCancel: () -> Unit,
    forceEnabled: Boolean,
    visible: Boolean,
    modifier: Modifier = Modifier,
    state: AddressFormState,
) {
    // The code's effect keyed on the form state (androidx.lifecycle.s_2, kind 7) is declared nowhere; its body is unknown.
    FormContainer(
        modifier,
        bottomBar = {
            // The code's action button slot (ScrollContentLambda: the screen's handleSubmit, remembered per form state)
            Column { ScrollContentLambda(screenTitle.orEmpty(), forceEnabled, state, onSubmit as (Any?) -> Any?, onSubmit, onCancel)(this, currentComposer, 0) }
        },
    ) {
        VerticalSpacer(large = true)
        AddressFormFields(state, onFieldsChanged, Modifier.fillMaxWidth().paddedModifier(false), visible)
        VerticalSpacer(large = true)
    }
}

/**
 * My addresses (my_addresses_screen): the customer's addresses (AddressFormKt2's AddressesScreen), each card's options
 * to edit or delete it. [deletable] reloads the list when it turns true (a saved address came back).
 */
@Composable
fun AddressListScreen(
    onAddAddressClick: () -> Unit,
    onEditAddressClick: (Address) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AddressViewModel = hiltViewModel(),
    deletable: Boolean,
) {
    // The code's effect (AddressSuspendLambda kind 0): the load launched in viewModelScope, so it carries on after the
    // effect is cancelled.
    LaunchedEffect(deletable, block = AddressSuspendLambda(0, viewModel, null, deletable) as suspend CoroutineScope.() -> Unit)
    val addressState = viewModel.addressState.value
    // The reference to the delete is remembered per view model, so the list does not get a new callback each time.
    val onDelete = remember(viewModel) { viewModel::deleteAddress }
    AddressesScreen(addressState, onAddAddressClick, onDelete, onEditAddressClick, modifier)
}

/**
 * Every check runs, since listOf builds the whole list before all. complement and references may
 * be null or empty. Otherwise references allows up to 100 characters matching CharacterRules.basic;
 * postalCode needs exactly 5 characters matching CharacterRules.code.
 * city has no pattern, only a length of 1 to 50.
 */
fun Address.isAddressValid(): Boolean =
    listOf(
        postalCode.orEmpty().let { it.length == 5 && CharacterRules.code.matches(it) },
        matchesLengthAndPattern(
            firstName,
            50,
            CharacterRules.names
        ),
        matchesLengthAndPattern(
            lastName,
            50,
            CharacterRules.names
        ),
        matchesLengthAndPattern(
            street,
            60,
            CharacterRules.basic
        ),
        matchesLengthAndPattern(
            number,
            10,
            CharacterRules.numbersPattern
        ),
        complement.isNullOrEmpty() ||
                matchesLengthAndPattern(
                    complement,
                    10,
                    CharacterRules.basic
                ),
        matchesLengthAndPattern(
            neighborhood,
            50,
            CharacterRules.basic
        ),
        matchesLengthAndPattern(
            city,
            50,
            null
        ),
        references.let {
            it.isNullOrEmpty() ||
                    matchesLengthAndPattern(it, 100, CharacterRules.basic)
        }
    ).all { it }

/**
 * Null or empty always fails. Length counts UTF-16 chars, so with a limit of 2, "ab" passes and
 * "abc" fails. A null pattern checks length only.
 */
fun matchesLengthAndPattern(
    value: String?,
    maxLength: Int,
    pattern: Regex?
): Boolean =
    !value.isNullOrEmpty() &&
            value.length <= maxLength &&
            (pattern == null || pattern.matches(value))
