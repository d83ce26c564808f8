/*
 * Runs one of several ShippingViewModel jobs, chosen by internalKey. Key 0 feeds every basket
 * emission to StateCollector(0), and any key above 4 (or below 0) feeds auth events to
 * StateCollector(1). These two branches suspend for as long as their flow keeps emitting. Keys 1
 * and 3 chain address selection or loading with validation and a shipping-method reload. Key 2
 * loads the default address, and key 4 delegates to loadAndRefresh.
 */
package app.basket2

internal suspend fun ShippingViewModel.checkoutFlowTask(internalKey: Int) {
    when(internalKey) {
        0 -> {
            basketRepository.basketStateFlow.collect(StateCollector(0, this))
        }
        1 -> {
            autoSelectAddress()
            validateSelectedAddress()
            reloadShippingMethods()
        }
        2 -> {
            val result = addressRepository.fetchDefaultAddress()
            val addresses = result.value
            // NewForm is chosen only when the fetch succeeds with an empty list. A failed fetch
            // also lands on AddressList.
            val destination = if (result.error == null && addresses != null) {
                shippingMethods = addresses
                if (addresses.isEmpty()) {
                    AddressDestination.NewForm
                } else {
                    AddressDestination.AddressList
                }
            } else {
                AddressDestination.AddressList
            }
            // With no basket loaded, pickupBillingAddress keeps its previous value.
            val basket = basketRepository.basketStateFlow.value?.value
            setState(
                getState().copy(
                    addAddressDestination = destination,
                    pickupBillingAddress = basket?.let { resolveAddress(it) }
                            ?: getState().pickupBillingAddress,
                    isLoadingAddresses = false,
                )
            )
        }
        3 -> {
            loadAddressList()
            validateSelectedAddress()
            reloadShippingMethods()
        }
        4 -> {
            loadAndRefresh()
        }
        else ->  {
            authenticationLocalDataSource.authStateFlow.collect(StateCollector(1, this))
        }
    }
}
