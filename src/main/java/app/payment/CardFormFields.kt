/*
 * Builds a card expiration input as a labeled column. Below the label sits a row that a text field
 * and a month picker split equally, both driven by one TextRuleSet.
 */
package app.payment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.content.PickerFieldItem
import app.ui.MultiLambda
import components.FieldLabel
import components.FormPicker
import components.FormTextField
import app.camera2.TextRuleSet
import latam.valnodor.R
import shop.model.monthLabels
import spacing.FieldSpacer

/**
 * Each month label is used as both the picker item's value and its shown text, in monthLabels
 * order.
 */
val options = monthLabels.map { PickerFieldItem(value = it, label = it) }

@Composable
fun CardExpirationField(state: TextRuleSet, modifier: Modifier = Modifier) {
    Column(modifier) {
        FieldLabel(stringResource(R.string.credit_card_form_fields_expiration_label), null, true)
        Row {
            // Giving both children weight(1f) splits the row width evenly between them.
            FormTextField(state.fieldState, Modifier.weight(1f), content = CardExpirationSingletons.fieldContent)
            FieldSpacer()
            // Suggestions are only offered while the flag is set
            val suggestions = if (state.focused) state.suggestions else null
            FormPicker(true, Modifier.weight(1f), suggestions, content = MultiLambda(state, 2))
        }
    }
}
