/*
 * Draws a form field as a terms checkbox. The checked state is read from the field's current
 * value, and clicks go to onChange.
 */
package app.auth.forms

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.formfield.FormFieldContentParams
import app.formfield.FormFieldState
import app.formfield.FormFieldValueCallback
import app.ui.controls.TermsCheckbox

class OptInCheckboxContent(val options: List<FormFieldState>,
        val field: FormFieldState,
        val onChange: () -> Unit,
        val kind: Int) : (FormFieldContentParams, Composer?, Int) -> Unit {
    override fun invoke(
            it: FormFieldContentParams,
            composer: Composer?,
            intValue: Int
    ) {
        // kind selects the callback's second argument: 0 gives 1, and any other value gives 2. The
        // callback is remembered per field, so it is rebuilt only when the field changes.
        TermsCheckbox(
            isChecked = it.value.toBoolean(),
            options = options,
            onInput = remember(field) { FormFieldValueCallback(field, if (kind == 0) 1 else 2) },
            onClick = onChange
        )
    }
}
