/*
 * Checks requested address ids against the fetched address list, then passes the resolved pair to
 * the view model's store search and refreshes checkout; submitAndLoad sends whichever ids are
 * present. syncSelection does nothing unless loaded is set, and clears it afterwards, so repeat
 * calls are skipped until loaded is set again.
 */
package checkout

/**
 * Selection synchronization coroutines for the checkout view model.
 */
class SelectionSync(
    private val viewModel: CheckoutViewModel,
    private val primaryId: String?,
    private val fallbackId: String?,
) {
    // Keeps a requested id only if it is in the fetched list; otherwise falls back to the
    // default address when the currently selected one is no longer present.
    suspend fun syncSelection() {
        if (!viewModel.loaded) return
        val addressesResult = viewModel.addressRepository.fetchDefaultAddress()
        val addressList = addressesResult.data

        // A null list makes both checks false, so both requested ids count as invalid.
        val primaryValid = addressList?.any { it.id == primaryId } == true
        val fallbackValid = addressList?.any { it.id == fallbackId } == true

        val selectedOption = viewModel.getSelectedOption()
        // True only when the selected shipping address has an id that is missing from the list, or
        // the list is null; no shipping address gives false.
        val shippingInvalid = selectedOption?.shippingAddress?.id?.let { id ->
            addressList?.any { it.id == id } != true
        } == true
        val billingInvalid = selectedOption?.billingAddress?.id?.let { id ->
            addressList?.any { it.id == id } != true
        } == true

        // Prefers the first address whose preferred is true, else the first address; null when the
        // list is null or empty.
        val defaultId = addressList?.firstOrNull { it.preferred == true }?.id
            ?: addressList?.firstOrNull()?.id

        var resolvedPrimary = primaryId
        var resolvedFallback = fallbackId

        if (fallbackId == null || !fallbackValid) {
            resolvedFallback = if (billingInvalid) defaultId else null
        }
        if (primaryId == null || !primaryValid) {
            // Example: an unknown requested id with a listed shipping address resolves to null;
            // with an unlisted one it resolves to the default id.
            resolvedPrimary = if (shippingInvalid) defaultId else null
        }

        viewModel.searchStores(resolvedPrimary, resolvedFallback)
        viewModel.loaded = false
        viewModel.refreshCheckout(false)
    }

    suspend fun submitAndLoad() {
        primaryId?.let { viewModel.submitAddress(it) }
        fallbackId?.let { viewModel.searchAddresses(it) }
        // Shipping methods load once if either id was given.
        if (primaryId != null || fallbackId != null) {
            viewModel.loadShippingMethods()
        }
    }
}
