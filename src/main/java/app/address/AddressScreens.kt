package app.address

import address.form.AddAddressButton
import address.form.AddressFormFields
import address.form.AddressFormState
import address.form.AddressesScreen
import address.form.PostalCodeFieldState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.formfield.FormFieldState
import app.navigation4.Screen
import app.snackbar.LocalSnackbarController
import app.ui.buttons.SubmitButton
import app.ui.layout.FormLayout
import latam.valnodor.R
import shop.model.Address
import shop.model.SearchedAddress
import validation.TextValidator
import validation.ValidatorType

/**
 * My addresses (my_addresses_screen): AddressFormKt2's AddressesScreen on AddressViewModel's
 * addresses (each card's options: edit, delete after its dialog), with the add button under them.
 */
@Composable
fun MyAddressesScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: AddressViewModel = hiltViewModel(),
) {
    val state = viewModel.addressState.value
    val addRoute = Screen.AddAddress.route.substringBefore('?')
    // Back from the form: the list is read again.
    LaunchedEffect(Unit) { if (state.data != null) viewModel.observeAddresses() }
    AddressesScreen(
        state = state,
        onAddAddressClick = { navController.navigate(addRoute) },
        onDeleteAddressClick = viewModel::deleteAddress,
        onEditAddressClick = { navController.navigate("$addRoute?addressId=${it.id}") },
        modifier = modifier,
        bottomContent = { if (state.data != null) AddAddressButton(onClick = { navController.navigate(addRoute) }) },
    )
}

/**
 * Add or edit an address (add_address_screen): AddressFormFields on an AddressFormState. A
 * complete postal code (five digits) is looked up; the answer confirms it and fills state, city and
 * the neighbourhoods to pick from; a code not found is told. The submit is the screen's
 * handleSubmit (AddAddressScreenSubmitHandler); saved, the screen goes back. The graph's second
 * copy passes no [addressId]: it is read from the route then.
 */
@Composable
fun AddAddressScreen(
    navController: NavController,
    addressId: String? = navController.currentBackStackEntry?.arguments?.getString("addressId"),
    modifier: Modifier = Modifier,
    viewModel: AddAddressViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val snackbar = LocalSnackbarController.current
    val state = remember { addressFormState(context) }
    var stateCode by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(addressId) { if (!addressId.isNullOrEmpty()) viewModel.loadAddress(addressId) }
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
    val lookup = viewModel.postalCodeState.value
    val found = lookup?.data as SearchedAddress?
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
    val searchError = stringResource(R.string.add_address_screen_search_error, state.postalCodeField.text())
    LaunchedEffect(lookup?.error) { if (lookup?.error != null) snackbar.showError(searchError) }
    val saved = viewModel.savedAddressState.value
    LaunchedEffect(saved) {
        when {
            saved?.data != null -> navController.popBackStack()
            saved?.error != null -> snackbar.showError(saved.error.message)
        }
    }
    val save = { form: AddressFormState ->
        if (form.fields.all { it.getErrors().isEmpty() }) {
            val t = { field: FormFieldState -> field.text.ifEmpty { null } }
            viewModel.submit(Address(form.preferred.text == "true", t(form.addressId), form.postalCodeField.text(),
                form.street.text, t(form.number), t(form.complement), t(form.neighborhood), t(form.city), stateCode,
                t(form.firstName), t(form.lastName), t(form.phone), t(form.mobilePhone), t(form.references), editing?.ibgeCode),
                addressId?.ifEmpty { null })
        }
    }
    // A form whose postal code had stale errors but passes now (onInvalid) is saved as well.
    val submit = AddAddressScreenSubmitHandler(state, save, save)
    FormLayout(
        modifier,
        bottomBar = {
            SubmitButton(
                onClick = { submit.handleSubmit() },
                text = stringResource(if (addressId.isNullOrEmpty()) R.string.add_address_screen_add_button else R.string.add_address_screen_edit_button),
                loading = viewModel.isSubmitting.value,
            )
            TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.add_address_screen_cancel_button)) }
        },
    ) {
        AddressFormFields(
            state = state,
            onPostalCodeChange = { code -> if (state.postalCodeField.rules.all { it.isValid(code) }) viewModel.searchPostalCode(code) },
            postalCodeLoading = lookup?.loading == true,
        )
    }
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
