/*
 * Serves free-shipping info from a one-hour in-memory cache. It fetches through BasketHttpClient
 * inside withIoContext when the cache is empty or expired, or when a refresh is forced.
 */
package app.basket3

import app.loyalty.withIoContext
import shop.model.AppResult
import shop.model.CacheData
import java.util.Date

class FreeShippingRepository(
    private val http: BasketHttpClient
) {

    private var cachedFreeShipping: CacheData? = null

    suspend fun loadFreeShipping(forceRefresh: Boolean): AppResult? {

        // The value is copied to a local so the null check still holds while the mutable property
        // is tested.
        val freeShippingData = cachedFreeShipping
        if (freeShippingData != null && freeShippingData.isExpired().not() && forceRefresh.not()) {
            return freeShippingData.data
        }

        val freeShippingInfo = withIoContext {
            http.getFreeShipping()
        }

        cachedFreeShipping = CacheData(
            // cached for one hour
            expiration = Date().getTime() + 3600000L,
            data = AppResult(data = freeShippingInfo)
        )
        return cachedFreeShipping!!.data
    }
}
