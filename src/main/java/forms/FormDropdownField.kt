package forms

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.text.LabelText

/** A labelled field whose content offers [options] to choose from under its input. */
@Composable
fun FormDropdownField(
    enabled: Boolean,
    options: List<String>,
    modifier: Modifier = Modifier,
    label: String? = null,
    contentDescription: String? = null,
    errorMessage: String? = null,
    content: @Composable FormFieldScope.() -> Unit,
) {
    Column(modifier) {
        label?.let { LabelText(it) }
        FormFieldScope(null, if (enabled) options else emptyList(), errorMessage, contentDescription).content()
    }
}
