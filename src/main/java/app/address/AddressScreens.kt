package app.address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.formfield.FormFieldState
import app.navigation4.Screen
import app.snackbar.LocalSnackbarController
import app.ui.buttons.AppButton
import app.ui.buttons.SubmitButton
import app.ui.checkbox.CheckboxRow
import app.ui.components.SectionDivider
import app.ui.dialog.ConfirmationDialog
import app.ui.form.FormField
import app.ui.form.TextInput
import app.ui.layout.FormLayout
import app.ui.loading.LoadingScreen
import app.ui.placeholder.GenericErrorContent
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.CaptionText
import kotlinx.coroutines.launch
import latam.valnodor.R
import shop.model.Address
import shop.model.SearchedAddress
import validation.TextValidator
import validation.ValidatorType

/**
 * My addresses (my_addresses_screen): the customer's addresses, each with edit and delete (delete
 * asks first), the add button, and the placeholder when there are none. Follows AddressFormKt2's
 * AddressesScreen / AddressList / AddressItem / NoAddressPlaceholder, which can't compile yet.
 */
@Composable
fun MyAddressesScreen(
    navController: NavController,
    modifier: Modifier = Modifier,
    viewModel: AddressViewModel = hiltViewModel(),
) {
    val state = viewModel.addressState.value
    val addresses = (state.data as List<*>?)?.filterIsInstance<Address>()
    val addRoute = Screen.AddAddress.route.substringBefore('?')
    var toDelete by remember { mutableStateOf<Address?>(null) }
    val scope = rememberCoroutineScope()
    // Back from the form: the list is read again.
    LaunchedEffect(Unit) { if (state.data != null) viewModel.observeAddresses() }
    Column(modifier.verticalScroll(rememberScrollState())) {
        when {
            state.loading && addresses == null -> LoadingScreen()
            addresses == null && state.error != null -> GenericErrorContent(onRetry = { scope.launch { viewModel.observeAddresses() } })
            addresses.isNullOrEmpty() -> {
                BodyText(stringResource(R.string.placeholders_no_address_description), Modifier.padding(16.dp))
                AppButton(stringResource(R.string.placeholders_no_address_button_label), { navController.navigate(addRoute) },
                    Modifier.padding(16.dp), fullWidth = true)
            }
            else -> {
                addresses.forEach { address ->
                    Column(Modifier.fillMaxWidth().padding(16.dp).testTag("address_item")) {
                        BodyText(address.id ?: "", bold = true)
                        BodyText(listOfNotNull(address.street, address.number, address.complement).joinToString(" "))
                        CaptionText(listOfNotNull(address.neighborhood, address.city, address.stateCode, address.postalCode).joinToString(", "))
                        if (address.preferred == true) CaptionText(stringResource(R.string.address_item_address_default))
                        Row {
                            TextButton(onClick = { navController.navigate("$addRoute?addressId=${address.id}") }) {
                                Text(stringResource(R.string.address_item_address_edit))
                            }
                            TextButton(onClick = { toDelete = address }, Modifier.testTag("address_delete")) {
                                Text(stringResource(R.string.address_item_address_delete))
                            }
                        }
                    }
                    SectionDivider()
                }
                AppButton(stringResource(R.string.placeholders_no_address_button_label), { navController.navigate(addRoute) },
                    Modifier.padding(16.dp), fullWidth = true)
            }
        }
    }
    ConfirmationDialog(
        title = stringResource(R.string.address_item_delete_dialog_title),
        text = stringResource(R.string.address_item_delete_dialog_text),
        confirmText = stringResource(R.string.address_item_delete_dialog_confirm),
        dismissText = stringResource(R.string.address_item_delete_dialog_dismiss),
        visible = toDelete != null,
        onConfirm = {
            toDelete?.let(viewModel::deleteAddress)
            toDelete = null
        },
        onDismiss = { toDelete = null },
    )
}

/**
 * Add or edit an address (add_address_screen): name, first and last name, phone (ten digits),
 * postal code (five digits; once complete it is looked up and fills state and city, and the
 * neighbourhoods to choose from), street, number, complement, neighbourhood, references, and
 * preferred. The graph's second copy passes no [addressId]: it is read from the route then. Saved,
 * the screen goes back. Follows AddressFormKt2's AddressFormFields.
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
    val requiredMessage = context.getString(R.string.validator_required_error_message)
    val required = TextValidator(requiredMessage, ValidatorType.REQUIRED)
    // name, first name, last name, phone, postal code, street, number, complement, neighbourhood, references, city, state
    val fields = remember {
        listOf(
            listOf(required), listOf(required), listOf(required),
            listOf(required, TextValidator(context.getString(R.string.validator_phone_error_message), 3)),
            listOf(required, TextValidator(context.getString(R.string.validator_postal_code_error_message), 4)),
            listOf(required), listOf(required), emptyList(), listOf(required), emptyList(), listOf(required), listOf(required),
        ).map { FormFieldState(it) }
    }
    var preferred by remember { mutableStateOf(false) }
    var stateCode by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(addressId) { if (!addressId.isNullOrEmpty()) viewModel.loadAddress(addressId) }
    val editing = viewModel.addressState.value?.data as Address?
    LaunchedEffect(editing) {
        editing?.let {
            listOf(it.id, it.firstName, it.lastName, it.phone, it.postalCode, it.street, it.number, it.complement,
                it.neighborhood, it.references, it.city, null).forEachIndexed { i, v -> if (v != null) fields[i].setText(v) }
            stateCode = it.stateCode
            preferred = it.preferred == true
        }
    }
    val postalCode = fields[4].text
    LaunchedEffect(postalCode) {
        if (postalCode.length == 5 && postalCode.all { it.isDigit() } && postalCode != editing?.postalCode) {
            viewModel.searchPostalCode(postalCode)
        }
    }
    val lookup = viewModel.postalCodeState.value
    val found = lookup?.data as SearchedAddress?
    LaunchedEffect(found) {
        found?.let {
            fields[10].setText(it.city)
            fields[11].setText(it.state)
            stateCode = it.stateCode
            it.neighborhood?.let(fields[8]::setText)
            it.street?.let { street -> if (fields[5].text.isEmpty()) fields[5].setText(street) }
        }
    }
    LaunchedEffect(lookup?.error) { lookup?.error?.let { snackbar.showError(it.message) } }
    val saved = viewModel.savedAddressState.value
    LaunchedEffect(saved) {
        when {
            saved?.data != null -> navController.popBackStack()
            saved?.error != null -> snackbar.showError(saved.error.message)
        }
    }
    val submit = {
        fields.forEach { it.setFocused(true) }
        if (fields.all { it.getErrors().isEmpty() }) {
            val t = fields.map { it.text.ifEmpty { null } }
            viewModel.submit(Address(preferred, t[0], t[4]!!, t[5]!!, t[6], t[7], t[8], t[10], stateCode, t[1], t[2], t[3],
                editing?.mobilePhone, t[9], editing?.ibgeCode), addressId?.ifEmpty { null })
        }
    }
    val labels = listOf(R.string.address_form_fields_address_id_label, R.string.address_form_fields_first_name_label,
        R.string.address_form_fields_last_name_label, R.string.address_form_fields_phone_label,
        R.string.address_form_fields_postal_code_label, R.string.address_form_fields_street_label,
        R.string.address_form_fields_number_label, R.string.address_form_fields_complement_label,
        R.string.address_form_fields_neighborhood_label, R.string.address_form_fields_references_label,
        R.string.address_form_fields_city_label, R.string.address_form_fields_state_label)
    val tags = listOf("name", "first_name", "last_name", "phone", "postal_code", "street", "number", "complement",
        "neighborhood", "references", "city", "state")
    FormLayout(modifier) {
        fields.forEachIndexed { i, field ->
            FormField(state = field, modifier = Modifier.testTag("address_" + tags[i]), label = stringResource(labels[i])) {
                TextInput(field = it)
            }
            if (i == 8) {
                found?.neighborhoodOptions?.forEach { option ->
                    CaptionText(option.toString(), Modifier.fillMaxWidth().clickable { field.setText(option.toString()) }.padding(8.dp))
                }
            }
            VerticalSpacer()
        }
        CheckboxRow(preferred, stringResource(R.string.address_form_fields_preferred_checkbox), { preferred = it })
        SubmitButton(
            onClick = submit,
            text = stringResource(if (addressId.isNullOrEmpty()) R.string.add_address_screen_add_button else R.string.add_address_screen_edit_button),
            loading = viewModel.isSubmitting.value,
        )
        TextButton(onClick = { navController.popBackStack() }) { Text(stringResource(R.string.add_address_screen_cancel_button)) }
    }
}
