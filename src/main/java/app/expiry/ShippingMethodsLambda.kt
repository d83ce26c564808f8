/*
 * Fetches the pickup stores offered for one basket or one product. It calls the matching
 * shipping-methods endpoint with the given coordinates, or with a fixed fallback point, and
 * converts the response through toPickupStores.
 */
package app.expiry

import app.valnodor.helpers.toPickupStores
import app.remote.BaseRemoteDataSource
import shop.model.AppResult
import shop.model.Coordinates
import shop.model.ClickAndCollectStore as PickupStore

internal class ShippingMethodsLambda(
    private val remoteSource: BaseRemoteDataSource,
    private val id: String,
    private val coordinates: Coordinates?,
    private val forBasket: Boolean,
) {
    suspend operator fun invoke(): List<PickupStore> {
        // remoteSource.api must be a StoreApi, or this cast throws ClassCastException.
        val api = remoteSource.api as StoreApi
        // When coordinates is null, the fixed fallback point is sent, and includeDistance becomes
        // false so distances are left out of the result.
        val latitude = coordinates?.latitude ?: 19.328
        val longitude = coordinates?.longitude ?: -103.602
        val shippingMethods = if (forBasket) {
            api.getBasketShippingMethods(id, latitude, longitude, true)
        } else {
            api.getProductShippingMethods(id, latitude, longitude)
        }
        return shippingMethods.toPickupStores(includeDistance = coordinates != null)
    }
}
