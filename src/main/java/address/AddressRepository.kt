/*
 * Runs address API calls for the signed-in customer through the data source's dispatcher, which
 * wraps each outcome in an AppResult with data or error. cachedAddressId remembers the postal code
 * of the default address. It is refreshed by default-address fetches, by postal code lookups, and
 * by saves or updates that return a preferred address. getCachedAddress fills it lazily on first
 * use.
 */
package address

import app.account2.updateAddressCall
import shop.model.Address
import shop.model.AppResult
import shop.model.SearchedAddress

class AddressRepository(
    private val dataSource: AddressDataSource,
    private val authenticationDataSource: auth2.AuthRepository,
) {
    /**
     * Despite its name, every assignment stores a postal code, not an address id; it stays null
     * until some address is found.
     */
    private var cachedAddressId: String? = null

    suspend fun saveAddress(address: Address): AppResult {
        val customerId = getCustomerId()
        val result = dataSource.dispatcher.runOnDispatcher { dataSource.customerAddressApi.createAddress(customerId, address.toAddressRequest()).toAddress() }
        (result.data as Address?)?.let { saved ->
            if (saved.preferred == true) {
                cachedAddressId = saved.postalCode
            }
        }
        return result
    }

    suspend fun findAddressByPostalCode(postalCode: String): AppResult {
        // Mode 1 selects the postal code lookup; any non-zero mode would do the same.
        val result = dataSource.dispatcher.runOnDispatcher(AddressFetchLambda(1, dataSource, postalCode))
        // A successful call refreshes the cached default address.
        if (result.data != null) {
            // The fetch's own AppResult is discarded; only its side effect on the cache matters
            // here.
            fetchDefaultAddress()
        }
        return result
    }

    suspend fun fetchDefaultAddress(): AppResult {
        val customerId = getCustomerId()
        val result =
            dataSource.dispatcher.runOnDispatcher(AddressFetchLambda(0, dataSource, customerId))
        val addresses = result.data as List<Address>?
        val defaultAddress =
            addresses?.firstOrNull { addr -> addr.preferred == true } ?: addresses?.firstOrNull()
        defaultAddress?.let { cachedAddressId = it.postalCode }
        return result
    }

    fun getCustomerId(): String {
        val auth = authenticationDataSource.authStateFlow.value
        // With no auth state or no user, the empty id is still sent in the request path.
        return auth?.user?.id ?: ""
    }

    suspend fun getCachedAddress(): String? {
        // Fetches only when the cache is empty; if that fetch finds no address, null is returned.
        cachedAddressId ?: fetchDefaultAddress()
        return cachedAddressId
    }

    suspend fun updateAddress(addressId: String, address: Address): AppResult {
        val customerId = getCustomerId()
        var result = dataSource.dispatcher.runOnDispatcher(dataSource.updateAddressCall(customerId, addressId, address))
        val backendId = address.id
        // Retry under the address's own id when the first call returned neither data nor error.
        if (backendId != null && result.data == null && result.error == null) {
            val customerId2 = getCustomerId()
            // The retry sends address.id in place of the addressId argument and replaces the first
            // result.
            result = dataSource.dispatcher.runOnDispatcher(dataSource.updateAddressCall(customerId2, backendId, address))
        }
        (result.data as Address?)?.let { updated ->
            if (updated.preferred == true) {
                cachedAddressId = updated.postalCode
            }
        }
        return result
    }

    /**
     * Deletes one of the customer's addresses; success is judged from the HTTP status alone.
     */
    suspend fun deleteAddress(addressId: String): AppResult {
        val customerId = getCustomerId()
        return dataSource.dispatcher.runOnDispatcher {
            // The dispatcher receives a Boolean, so the AppResult carries true or false rather
            // than an address.
            dataSource.customerAddressApi.deleteAddress(customerId, addressId).isSuccessful
        }
    }
}
