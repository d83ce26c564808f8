/*
 * Stacks the edit and delete actions of a saved address as two text buttons that only forward
 * their taps.
 */
package address.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.text.BodyText
import latam.valnodor.R

/** A saved address's options: edit and delete. */
@Composable
fun AddressOptions(onEditClick: () -> Unit, onDeleteClick: () -> Unit) {
    // The column fills the width; the buttons keep their own size inside it.
    Column(Modifier.fillMaxWidth()) {
        TextButton(onClick = onEditClick, modifier = Modifier.testTag("address_edit")) {
            BodyText(stringResource(R.string.address_item_address_edit))
        }
        TextButton(onClick = onDeleteClick, modifier = Modifier.testTag("address_delete")) {
            BodyText(stringResource(R.string.address_item_address_delete))
        }
    }
}
