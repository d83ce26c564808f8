package address.form

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.formfield.FormFieldState
import validation.AddressItem

/**
 * The address form's fields (AddressFormFields draws them). The postal code is a field of its own
 * that must also be confirmed by a lookup; [fields] are the others, as the submit focuses them.
 */
class AddressFormState(
    val addressId: FormFieldState,
    val firstName: FormFieldState,
    val lastName: FormFieldState,
    val phone: FormFieldState,
    val mobilePhone: FormFieldState,
    val postalCodeField: PostalCodeFieldState,
    val street: FormFieldState,
    val number: FormFieldState,
    val complement: FormFieldState,
    val neighborhood: FormFieldState,
    val references: FormFieldState,
    val city: FormFieldState,
    val state: FormFieldState,
    val preferred: FormFieldState,
) {
    val fields: List<FormFieldState> = listOf(addressId, firstName, lastName, phone, mobilePhone, street, number,
        complement, neighborhood, references, city, state, preferred)

    init {
        // A neighbourhood picked among the postal code's fills the neighbourhood field.
        postalCodeField.onOptionSelected = neighborhood::setText
    }
}

/**
 * The postal code with its confirmation: besides its [rules], the code must be the one the last
 * lookup confirmed ([confirmedTextState]); until then it carries [unconfirmedError]. Its options
 * are the neighbourhoods that lookup found.
 */
class PostalCodeFieldState(
    val rules: List<AddressItem>,
    val unconfirmedError: String,
) {
    private val textState = mutableStateOf("")
    val errorsState: MutableState<List<String>> = mutableStateOf(emptyList())
    val showErrorsState: MutableState<Boolean> = mutableStateOf(false)
    val confirmedTextState: MutableState<String> = mutableStateOf("")
    val options: MutableState<List<String>> = mutableStateOf(emptyList())
    var onOptionSelected: (String) -> Unit = {}

    init {
        onValueChange("")
    }

    fun text(): String = textState.value

    fun errors(): List<String> = errorsState.value

    fun isValid(): Boolean = errors().isEmpty()

    fun toList(): List<String> = options.value

    fun onValueChange(value: String) {
        textState.value = value
        errorsState.value = rules.filterNot { it.isValid(value) }.map { it.errorMessage() } +
            listOfNotNull(unconfirmedError.takeIf { value != confirmedTextState.value })
    }

    /** The lookup found [value]: it is confirmed, with these neighbourhoods to choose from. */
    fun confirm(value: String, neighborhoods: List<String>) {
        confirmedTextState.value = value
        options.value = neighborhoods
        onValueChange(value)
    }
}
