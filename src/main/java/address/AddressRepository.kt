package address

import app.account2.AccountSuspendLambda
import app.account2.ApiRequestLambda
import app.analytics.AuthRepository
import shop.model.Address
import shop.model.AppResult

class AddressRepository(
    private val dataSource: AuthRepository,
    private val authenticationDataSource: auth2.AuthRepository,
) {
    /**
     * Holds the postal code of the last preferred or default address, and stays null until a fetch
     * or save sets it.
     */
    private var cachedAddressId: String? = null

    suspend fun saveAddress(address: Address): AppResult<Address> {
        val customerId = getCustomerId()
        // The cast is unchecked, so a different payload type fails only where data is read.
        val result = dataSource.dispatcher.runOnDispatcher(ApiRequestLambda(3, dataSource, customerId, address)) as AppResult<Address>
        result.data?.let { saved ->
            if (saved.preferred == true) {
                // Only a preferred address replaces the cached value, and other saves leave it as
                // it was.
                cachedAddressId = saved.postalCode
            }
        }
        return result
    }

    suspend fun findAddressByPostalCode(postalCode: String): AppResult<Address> {
        val customerId = getCustomerId()
        val result = dataSource.dispatcher.runOnDispatcher(ApiRequestLambda(4, dataSource, customerId, postalCode)) as AppResult<Address>
        // A successful call refreshes the cached default address.
        if (result.data != null) {
            fetchDefaultAddress()
        }
        return result
    }

    suspend fun fetchDefaultAddress(): AppResult<*> {
        val customerId = getCustomerId()
        val result =
            dataSource.dispatcher.runOnDispatcher(AddressFetchLambda(0, dataSource, customerId)) as AppResult<*>
        val addresses = result.data as List<Address>?
        val defaultAddress =
            addresses?.firstOrNull { addr -> addr.preferred == true } ?: addresses?.firstOrNull()
        defaultAddress?.let { cachedAddressId = it.postalCode }
        return result
    }

    fun getCustomerId(): String {
        val auth = authenticationDataSource.authStateFlow.value
        // With no signed-in user this is an empty string, and requests still go out with it.
        return auth?.user?.userId ?: ""
    }

    suspend fun getCachedAddress(): String? {
        // Fetches only while the cache is null, and it returns null if the fetch finds no address.
        cachedAddressId ?: fetchDefaultAddress()
        return cachedAddressId
    }

    suspend fun updateAddress(addressId: String, address: Address): AppResult<Address> {
        val customerId = getCustomerId()
        var result = dataSource.dispatcher.runOnDispatcher(AccountSuspendLambda(dataSource, customerId, addressId, address)) as AppResult<Address>
        val backendId = address.id
        // Retry under the address's own id when the first call returned neither data nor error.
        if (backendId != null && result.data == null && result.error == null) {
            val customerId2 = getCustomerId()
            result = dataSource.dispatcher.runOnDispatcher(AccountSuspendLambda(dataSource, customerId2, backendId, address)) as AppResult<Address>
        }
        result.data?.let { updated ->
            if (updated.preferred == true) {
                // As with saving, a non-preferred update leaves the cached value unchanged.
                cachedAddressId = updated.postalCode
            }
        }
        return result
    }
}
