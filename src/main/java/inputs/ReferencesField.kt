package inputs

import address.form.AddressFieldContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import app.formfield.FormFieldState
import app.ui.spacing.VerticalSpacer
import forms.FormTextField
import latam.valnodor.R

/** The address's references (how to find the place); [label] or, when null, the form's own. */
@Composable
fun ReferencesField(field: FormFieldState, label: String?) {
    FormTextField(field = field, label = label ?: stringResource(R.string.address_form_fields_references_label)) {
        AddressFieldContent(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
    }
    VerticalSpacer()
}
