/*
 * Builds the user-info form from an AccountState as a column of five labelled text fields, each
 * followed by a spacer, then one checkbox per gender. Each text field comes from a triple of
 * field, label resource and test tag. The gender boxes act as one choice: the gender field holds a
 * single enum name, and checking a box writes that name.
 */
package app.userinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.account.AccountState
import app.ui.checkbox.CheckboxRow
import app.ui.form.FormField
import app.ui.form.TextInput
import app.ui.spacing.VerticalSpacer
import latam.valnodor.R
import shop.model.Gender2

/** The user-info form: first and last name, e-mail, birthday, phone, and the gender to choose. */
@Composable
fun userInfoForm(state: AccountState, modifier: Modifier = Modifier) {
    Column(modifier) {
        listOf(
            Triple(state.firstName, R.string.registration_form_fields_first_name_placeholder, "registration_first_name"),
            Triple(state.lastName, R.string.registration_form_fields_last_name_placeholder, "registration_last_name"),
            Triple(state.email, R.string.registration_form_fields_email_placeholder, "registration_email"),
            Triple(state.birthday, R.string.registration_form_fields_birthday_label, "registration_birthday"),
            Triple(state.phone, R.string.address_form_fields_phone_label, "registration_phone"),
        ).forEach { (field, label, tag) ->
            FormField(state = field, modifier = Modifier.testTag(tag), label = stringResource(label)) { TextInput(field = it) }
            VerticalSpacer()
        }
        // Unchecking the selected box does nothing, so a chosen gender stays chosen. A field text
        // that matches no entry leaves every box unchecked.
        Gender2.entries.forEach { gender ->
            CheckboxRow(state.gender.text == gender.name, gender.label(), { if (it) state.gender.setText(gender.name) })
        }
    }
}

/**
 * The when has no else branch, so it must cover every Gender2 entry; a new entry won't compile
 * until it gets a label here.
 */
@Composable
private fun Gender2.label(): String = stringResource(
    when (this) {
        Gender2.MALE -> R.string.registration_form_fields_gender_male
        Gender2.FEMALE -> R.string.registration_form_fields_gender_female
        Gender2.PREFER_NOT_SAY -> R.string.registration_form_fields_gender_prefer_not_say
    }
)
