/*
 * Chooses among an error view, a loading screen and the address list from one AppResult, reading
 * its data as the list. The list scrolls in the upper part of a column and bottomContent sits
 * fixed below it. Picking, editing, deleting and adding are all reported through the callbacks,
 * and the composable keeps no state of its own.
 */
package address

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.AppButton
import app.ui.loading.LoadingScreen
import app.util2.AppUtils
import app.util2.GenericErrorContent
import app.ui.text.TitleText
import checkout.lines
import latam.valnodor.R
import shop.model.Address
import shop.model.AppResult

/**
 * The customer's addresses to pick one from (the checkout's address list): loading, error and empty
 * states, each address with its edit and delete actions, the picked one marked, and [bottomContent]
 * under the list. Missing in this form (account's AddressFormKt2 has another); written from its caller.
 */
@Composable
fun AddressList(
    addressState: AppResult,
    onAddAddressClick: () -> Unit,
    onDeleteAddressClick: (Address) -> Unit,
    onEditAddressClick: (Address) -> Unit,
    modifier: Modifier,
    selectedAddressId: String?,
    title: String?,
    onAddressClick: (Address) -> Unit,
    bottomContent: @Composable () -> Unit,
) {
    // The unchecked cast only checks that data is a List or null; element types are checked only
    // when an address is read.
    @Suppress("UNCHECKED_CAST")
    val addresses = addressState.data as List<Address>?
    when {
        // Data wins over an error: a result holding both shows the list.
        addresses == null && addressState.error != null -> AppUtils.GenericErrorContent(onClick = {})
        // No list and no error is treated as loading; the result's loading flag is not read here.
        addresses == null -> LoadingScreen()
        else -> Column(modifier.fillMaxSize().testTag("select_address_screen")) {
            // Weight 1 gives the scrolling part the height left after bottomContent, so
            // bottomContent stays below the list instead of scrolling with it.
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
                title?.let { TitleText(it) }
                // An empty list shows this message and still offers the add button below it.
                if (addresses.isEmpty()) Text(stringResource(R.string.osc_address_empty))
                addresses.forEach { address ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onAddressClick(address) }.testTag("address_" + address.id),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The radio has no click handler of its own; a tap on the row is what
                        // picks. A null selectedAddressId marks an address whose id is also null.
                        RadioButton(selectedAddressId == address.id, null)
                        Text(address.lines(), Modifier.weight(1f))
                        TextButton(onClick = { onEditAddressClick(address) }) { Text(stringResource(R.string.osc_address_edit_button)) }
                        TextButton(onClick = { onDeleteAddressClick(address) }) { Text(stringResource(R.string.address_list_delete_button)) }
                    }
                }
                AppButton(stringResource(R.string.osc_address_add_button), onAddAddressClick, fullWidth = true)
            }
            bottomContent()
        }
    }
}
