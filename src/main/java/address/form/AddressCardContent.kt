/*
 * Draws one saved address as a row, with its text lines on the left. On the right is an options
 * button, shown only when showActions is set, and its tap is handed to onOptionsClick.
 */
package address.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText
import app.ui.text.CaptionText
import latam.valnodor.R
import shop.model.Address

/** A saved address on its card: its name, street, place and the preferred mark; the options button while [showActions]. */
@Composable
fun AddressCardContent(address: Address, showActions: Boolean, onOptionsClick: () -> Unit) {
    Row(Modifier.padding(16.dp).testTag("address_item")) {
        Column(Modifier.weight(1f)) {
            // The bold heading is the address's id, empty when it is null.
            BodyText(address.id ?: "", bold = true)
            // Null parts are dropped before joining: street "Main", number null and complement
            // "3B" give "Main 3B".
            BodyText(listOfNotNull(address.street, address.number, address.complement).joinToString(" "))
            CaptionText(listOfNotNull(address.neighborhood, address.city, address.stateCode, address.postalCode).joinToString(", "))
            // A null preferred counts as not preferred.
            if (address.preferred == true) CaptionText(stringResource(R.string.address_item_address_default))
        }
        if (showActions) {
            IconButton(onClick = onOptionsClick, modifier = Modifier.testTag("address_options")) {
                Icon(Icons.Filled.MoreVert, contentDescription = null)
            }
        }
    }
}
