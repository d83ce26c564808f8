/*
 * Draws one field of the address form from a FormFieldScope, treating the state either as a
 * PostalCodeFieldState or as a FormFieldState. Edits go to that state and errors come from it,
 * showing only after the field has been focused and then left. For the postal code, the scope's
 * options are listed under the input until one is picked.
 */
package address.form

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.formfield.FormFieldState
import app.ui.checkbox.CheckboxRow
import app.ui.text.CaptionText
import app.ui.text.ErrorText
import forms.FormFieldScope
import latam.valnodor.R

/**
 * The input of an address field ([fieldState], the scope's field unless given): a text input, or
 * with no [keyboardType] the preferred-address checkbox. A field shows its errors once left (the
 * postal code also once the form is sent), as the scope's message when it has one. The postal
 * code's edits also go to [onValueChange], and the neighbourhoods its lookup found are listed
 * under it to pick from.
 */
@Composable
fun FormFieldScope.AddressFieldContent(
    fieldState: Any? = field,
    keyboardType: KeyboardType? = null,
    imeAction: ImeAction = ImeAction.Default,
    onValueChange: ((String) -> Unit)? = null,
    isLoading: Boolean = false,
) {
    // A state of neither type gives an empty, enabled input with no errors.
    val postal = fieldState as? PostalCodeFieldState
    val formField = fieldState as? FormFieldState
    // The checkbox path stores its value as the text "true" or "false".
    if (keyboardType == null && formField != null) {
        CheckboxRow(formField.text == "true", stringResource(R.string.address_form_fields_preferred_checkbox),
            { formField.setText(it.toString()) })
        return
    }
    // Keyed on the state, so a different field starts as never focused.
    var wasFocused by remember(fieldState) { mutableStateOf(false) }
    // A postal code field shows its errors only once showErrorsState is set; for another field,
    // the gating is up to getErrors.
    val errors = postal?.let { if (it.showErrorsState.value) it.errors() else emptyList() } ?: formField?.getErrors().orEmpty()
    // Only the first error is shown, and the scope's errorMessage replaces its text whenever it is
    // set.
    val error = errors.firstOrNull()?.let { errorMessage ?: it.toString() }
    val description = contentDescription.takeIf { error != null }
    Column {
        // For a postal field onValueChange returns Unit, so the elvis never reaches setText; the
        // extra onValueChange hook runs for either kind.
        OutlinedTextField(
            value = postal?.text() ?: formField?.text.orEmpty(),
            onValueChange = { value ->
                postal?.onValueChange(value) ?: formField?.setText(value)
                onValueChange?.invoke(value)
            },
            modifier = Modifier.fillMaxWidth()
                .semantics { if (description != null) contentDescription = description }
                .onFocusChanged {
                    // A loss of focus only counts after the field was focused once, so the first
                    // composition reveals no errors.
                    if (it.isFocused) wasFocused = true
                    else if (wasFocused) {
                        formField?.setFocused(true)
                        postal?.showErrorsState?.value = true
                    }
                },
            enabled = formField?.isEnabled?.value ?: true,
            isError = error != null,
            singleLine = true,
            trailingIcon = if (isLoading) ({ CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp) }) else null,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardType ?: KeyboardType.Text, imeAction = imeAction),
        )
        error?.let { ErrorText(it, Modifier.padding(top = 4.dp)) }
        // Keyed on options, so a new lookup result opens the list again.
        var expanded by remember(options) { mutableStateOf(true) }
        if (postal != null && expanded) {
            options.forEach { option ->
                CaptionText(option, Modifier.fillMaxWidth().clickable {
                    // AddressFormState points this at the neighbourhood field's setText; the list
                    // then stays hidden until options change.
                    postal.onOptionSelected(option)
                    expanded = false
                }.padding(8.dp))
            }
        }
    }
}
