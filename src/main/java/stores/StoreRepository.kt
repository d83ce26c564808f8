package stores

import app.expiry.StoreApi
import app.result.safeApiCall
import shop.model.AppResult
import shop.model.Coordinates
import shop.model.Store

/**
 * The stores near a point (missing altogether; the stores screens' and the favourite-store use
 * case's repository): up to 100 stores of Mexico from the stores endpoint, nearest first. Without
 * [coordinates] the fixed point (19.328, -103.602) is sent and the distances, measured from it,
 * are dropped.
 */
class StoreRepository internal constructor(private val api: StoreApi) {

    suspend fun listStores(coordinates: Coordinates?, filterClickAndCollect: Boolean): AppResult = safeApiCall {
        val response = api.getStores(
            countryCode = "MX",
            latitude = coordinates?.latitude ?: 19.328,
            longitude = coordinates?.longitude ?: -103.602,
            filterClickAndCollect = filterClickAndCollect,
            count = 100,
        )
        response.data.map {
            Store(
                id = it.id,
                name = it.name,
                address = it.address1,
                distance = it.distance.takeIf { coordinates != null },
                neighborhood = it.address2,
                city = it.city,
                state = it.stateCode,
                postalCode = it.postalCode,
                phone = it.phone,
                openingHours = it.storeHours,
                coordinates = if (it.latitude != null && it.longitude != null) Coordinates(it.latitude, it.longitude) else null,
                distanceUnit = it.distanceUnit.takeIf { coordinates != null },
            )
        }
    }
}
