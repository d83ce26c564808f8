package app.shop.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.analytics2.ProductSource
import app.storehours.ui.listNoResults
import app.storehours.ui.storeDetails
import app.button.AppButton
import app.ui.button.ButtonStyle
import app.ui.components.SelectableCard
import app.ui.components.VerticalSpacer
import app.ui.layout.screenPadding
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.LabelText
import components.EmptyStateMessage
import latam.valnodor.R
import org.koin.androidx.compose.koinViewModel
import shop.model.ClickAndCollectStore
import shop.model.Coordinates
import shop.model.Place2

// The pieces StoreScreens calls, which exist nowhere: written from its calls, on the kit.

/**
 * A store of the stores tab: the code's [storeDetails] over the listed [shop.model.Store] the card stands for, read
 * from the stores route's view model.
 */
@Composable
fun StoreCard(
    store: ClickAndCollectStore,
    onClick: () -> Unit,
    onPhoneClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: LocationServicesViewModel = koinViewModel(key = "stores_screen"),
) {
    viewModel.storeOf(store)?.let { storeDetails(it, onClick, onPhoneClick, modifier) }
}

@Composable
private fun StoreInfo(store: ClickAndCollectStore, onPhoneClick: (String) -> Unit) {
    VerticalSpacer(compact = true)
    LabelText(store.name.orEmpty(), Modifier.testTag("store_" + store.id), bold = true)
    store.address?.let { CaptionText(it) }
    store.distance?.let { CaptionText(String.format("%.1f km", it)) }
    store.phone?.let { phone ->
        TextButton(onClick = { onPhoneClick(phone) }) { Text(stringResource(R.string.store_list_item_call_button)) }
    }
}

/** A store card's frame while the stores load. */
@Composable
fun StoreCardPlaceholder() {
    Column(Modifier.screenPadding(false)) {
        VerticalSpacer(large = true)
        VerticalSpacer(large = true)
    }
}

/** The stores failed to load: the generic error, with [onRetry] when given. */
@Composable
fun ErrorState(onRetry: (() -> Unit)? = null) {
    Column(Modifier.fillMaxWidth().screenPadding(false).testTag("stores_error")) {
        EmptyStateMessage(
            stringResource(R.string.placeholders_generic_error_title),
            stringResource(R.string.placeholders_generic_error_description),
            R.drawable.img_search,
        )
        onRetry?.let { AppButton(stringResource(R.string.placeholders_generic_error_button_label), it, fullWidth = true) }
    }
}

/** No store answers the search. */
@Composable
fun EmptyState() = listNoResults()

/** The places that answer the search; a tap chooses one. */
@Composable
fun PlaceSuggestionList(places: List<Place2>, onPlaceClick: (Place2) -> Unit) {
    Column {
        places.forEach { place ->
            BodyText(place.fullText, Modifier.fillMaxWidth().clickable { onPlaceClick(place) }.screenPadding(false).testTag("store_place"))
        }
    }
}

/** The chosen store goes back ([onContinue], once one is chosen); [onClose] clears the pickup filter. */
@Composable
fun SelectStoreFooter(onClose: (() -> Unit)?, onContinue: () -> Unit, isContinueEnabled: Boolean) {
    Column(Modifier.screenPadding(false)) {
        AppButton(stringResource(R.string.select_store_select_button), onContinue, Modifier.testTag("store_select"), enabled = isContinueEnabled, fullWidth = true)
        onClose?.let {
            AppButton(stringResource(R.string.filter_bottom_sheet_remove), it, Modifier.testTag("store_clear"), style = ButtonStyle.Secondary, fullWidth = true)
        }
    }
}

/** The stores to choose from; with [showAvailability], whether the products can be picked up there. */
@Composable
fun SelectStoreResults(
    route: ProductSource,
    stores: List<ClickAndCollectStore>?,
    productId: String?,
    skuId: String?,
    onStoreClick: (ClickAndCollectStore) -> Unit,
    showAvailability: Boolean,
    onPhoneClick: (String) -> Unit,
) {
    Column {
        stores.orEmpty().forEach { store ->
            SelectableCard(selected = false, onClick = { onStoreClick(store) }, modifier = Modifier.screenPadding(false)) {
                Column(Modifier.screenPadding(false)) {
                    StoreInfo(store, onPhoneClick)
                    if (showAvailability && !store.available) {
                        CaptionText(stringResource(R.string.product_footer_unavailable_title), Modifier.screenPadding(false))
                    }
                }
            }
        }
    }
}

/** Tells which products can't be picked up ([message]) until dismissed. */
@Composable
fun UnavailableProductsDialog(message: String?, onDismiss: () -> Unit) {
    if (message == null) return
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.click_and_collect_unavailable_screen_continue)) } },
        text = { Text(message) },
    )
}

/** Change the store (or the delivery) and continue. */
@Composable
fun UnavailableScreenFooter(showChangeStore: Boolean, onChangeStoreClick: () -> Unit, onContinueClick: () -> Unit) {
    Column(Modifier.screenPadding(false)) {
        VerticalSpacer(large = true)
        AppButton(
            if (showChangeStore) stringResource(R.string.click_and_collect_unavailable_screen_change_store)
            else stringResource(R.string.click_and_collect_unavailable_screen_change_delivery),
            onChangeStoreClick, style = ButtonStyle.Secondary, fullWidth = true,
        )
        VerticalSpacer(large = true)
        AppButton(stringResource(R.string.click_and_collect_unavailable_screen_continue), onContinueClick, fullWidth = true)
        VerticalSpacer(large = true)
    }
}
