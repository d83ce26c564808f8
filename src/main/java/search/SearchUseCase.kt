package search

import app.expiry.StoreRepository
import shop.model.AppResult
import shop.model.Coordinates

/**
 * The stores screen's search of a basket's click-and-collect stores (missing altogether; the place search is
 * app/expiry/PlacesDataSource's).
 */
class SearchUseCase(private val repository: StoreRepository) {
    suspend fun listStores(basketId: String, coordinates: Coordinates?): AppResult =
        repository.getStores(coordinates, true)
}
