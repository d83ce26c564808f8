package fields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.formfield.FormFieldContentParams
import app.formfield.FormFieldState
import app.ui.form.FormField
import app.ui.form.TextInput

/**
 * A labelled field bound to [formField] (the kit's FormField): [content] draws the field from its params (the code's
 * lowered contents, FormFieldsContent's kinds); without one, the kit's TextInput.
 */
@Composable
fun FormTextField(
    formField: FormFieldState,
    label: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    content: (@Composable (FormFieldContentParams) -> Unit)? = null,
) {
    FormField(state = formField, modifier = modifier, label = label) {
        if (content != null) content(it) else TextInput(field = it, keyboardType = keyboardOptions.keyboardType)
    }
}
