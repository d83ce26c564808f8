package fields

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.formfield.FormFieldState
import app.ui.form.FormField
import app.ui.form.TextInput

/** A labelled one-line field bound to [formField] (the kit's FormField and TextInput), then [content] under it. */
@Composable
fun FormTextField(
    formField: FormFieldState,
    label: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    content: @Composable () -> Unit = {},
) {
    FormField(state = formField, modifier = modifier, label = label) {
        TextInput(field = it, keyboardType = keyboardOptions.keyboardType)
    }
    content()
}
