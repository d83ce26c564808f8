/*
 * Shows a text form field as a checkbox by storing its checked state as the string "true" or
 * "false".
 */
package app.userinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.formfield.FormFieldState
import app.ui.checkbox.CheckboxRow
import latam.valnodor.R

/** The newsletter opt-in: its field holds "true" or "false". */
@Composable
fun NewsletterCheckbox(state: FormFieldState, modifier: Modifier = Modifier) {
    // Any other text, including an empty field, shows as unchecked.
    CheckboxRow(state.text == "true", stringResource(R.string.registration_form_fields_newsletter_checkbox),
        { state.setText(it.toString()) }, modifier)
}
