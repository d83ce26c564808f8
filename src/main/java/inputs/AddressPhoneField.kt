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

/** The address's mobile phone, a phone keyboard; [label] or, when null, the form's own. */
@Composable
fun AddressPhoneField(field: FormFieldState, label: String?) {
    FormTextField(field = field, label = label ?: stringResource(R.string.address_form_fields_mobile_phone_label)) {
        AddressFieldContent(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next)
    }
    VerticalSpacer()
}
