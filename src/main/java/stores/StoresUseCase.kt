package stores

import app.expiry.StoreRepository
import shop.model.AppResult
import shop.model.Coordinates

/**
 * The stores lists of the stores screens (missing altogether): every store through [repository],
 * and (invoked with a product) the click-and-collect stores where the product can be picked up.
 */
class StoresUseCase(val repository: StoreRepository) {

    suspend operator fun invoke(productId: String, coordinates: Coordinates?): AppResult =
        repository.getStores(coordinates, true)

    /** Every store near [coordinates] (the map tab's markers). */
    suspend operator fun invoke(coordinates: Coordinates?): AppResult =
        repository.getStores(coordinates, false)
}
