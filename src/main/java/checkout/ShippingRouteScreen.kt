/*
 * Formats an address as a block of text and lists the basket's click-and-collect stores so one can
 * be picked. StoreChoice reads the basket and the shipping options from the view model. Tapping a
 * row asks the view model to select that store with an empty callback. It then calls onDone at
 * once, without waiting for the selection's result.
 */
package checkout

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.basket2.ShippingViewModel
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import routing.savedStateOf
import shop.model.Address

/**
 * Null parts drop out of each group, and groups that end up blank are filtered out. For example,
 * street "Main", number "5" and complement null give "Main 5", and a null neighborhood leaves no
 * line.
 */
internal fun Address.lines(): String =
    listOfNotNull(
        listOfNotNull(firstName, lastName).joinToString(" "),
        listOfNotNull(street, number, complement).joinToString(" "),
        neighborhood,
        listOfNotNull(city, stateCode).joinToString(", "),
        postalCode
    ).filter { it.isNotBlank() }.joinToString("\n")

/** The basket's click-and-collect stores; a store taken (or one lacking products) ends the choice. */
@Composable
internal fun StoreChoice(viewModel: ShippingViewModel, onDone: () -> Unit) {
    val basket = viewModel.basket
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp).testTag("store_choice")) {
        Text(stringResource(R.string.shipping_screen_store_button))
        // With no shipping options or no stores the list is empty, and only the title shows.
        viewModel.shippingOptions?.stores.orEmpty().forEach { store ->
            Row(
                Modifier.fillMaxWidth().clickable { viewModel.selectStore(store) {}; onDone() }.testTag("store_" + store.id),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The radio is on when the basket's chosen store has this store's id; its null
                // onClick leaves taps to the row.
                RadioButton(basket?.clickAndCollectStore?.id == store.id, null)
                Column(Modifier.weight(1f)) {
                    // A store without a name shows an empty line, while a missing address or eta
                    // is left out.
                    Text(store.name ?: "")
                    store.address?.let { Text(it) }
                    store.eta?.let { Text(it) }
                }
            }
        }
    }
}
