/*
 * Stacks an optional label over content, which runs in a FormFieldScope that carries field, the
 * error message and the accessibility text.
 */
package forms

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.LabelText

/** A labelled form field: the label above, then [content] drawn for [field]. */
@Composable
fun FormTextField(
    field: Any?,
    modifier: Modifier = Modifier,
    label: String? = null,
    contentDescription: String? = null,
    errorMessage: String? = null,
    content: @Composable FormFieldScope.() -> Unit,
) {
    Column(modifier) {
        label?.let { LabelText(it) }
        // Options stay empty here, unlike in FormDropdownField, which passes its options while
        // enabled.
        FormFieldScope(field, errorMessage = errorMessage, contentDescription = contentDescription).content()
    }
}
