package app.clickandcollect

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import shop.model.ClickAndCollectProduct
import shop.model.ClickAndCollectStore

/**
 * The click-and-collect unavailable screen's state (StoreScreens.UnavailableScreen; missing
 * altogether, written from its calls): the chosen store, its products that can and can't be
 * picked up there, the message shown once, and the continue that the screen hands on.
 */
class ClickAndCollectUnavailableViewModel : ViewModel() {

    data class State(val message: String? = null, val continued: Boolean = false)

    private val uiState = mutableStateOf(State())
    val state get() = uiState.value
    val storeState = mutableStateOf<ClickAndCollectStore?>(null)
    val unavailableProducts = mutableStateOf<List<ClickAndCollectProduct>>(emptyList())
    val availableProducts = mutableStateOf<List<ClickAndCollectProduct>>(emptyList())
    val errorMessage = mutableStateOf<Int?>(null)
    val dialogState = mutableStateOf<String?>(null)

    /** The store's products (or, without one, those of every store) split by availability; [message] is shown once. */
    fun init(store: ClickAndCollectStore?, stores: List<ClickAndCollectStore>?, message: String?) {
        storeState.value = store
        val products = store?.items ?: stores.orEmpty().flatMap { it.items.orEmpty() }.distinctBy { it.id }
        unavailableProducts.value = products.filter { !it.isAvailable }
        availableProducts.value = products.filter { it.isAvailable }
        uiState.value = State(message = message)
    }

    fun handleContinue() {
        uiState.value = uiState.value.copy(continued = true)
    }

    /** Once continued, goes on ([onContinue]). */
    fun handleNavigation(hasStoreSelected: Boolean, onBack: () -> Unit, onContinue: () -> Unit) {
        if (uiState.value.continued) {
            uiState.value = uiState.value.copy(continued = false)
            onContinue()
        }
    }

    fun clearMessage() {
        uiState.value = uiState.value.copy(message = null)
    }

    fun clearErrorMessage() {
        errorMessage.value = null
    }

    fun dismissDialog() {
        dialogState.value = null
    }
}
