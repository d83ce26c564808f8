package search

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.tasks.await
import shop.model.AppError
import shop.model.AppResult
import shop.model.Coordinates
import shop.model.Place2
import stores.StoreRepository

/**
 * The stores screen's searches (missing altogether): the click-and-collect stores of a basket,
 * and (invoked with a text) the places of Mexico whose name matches it.
 */
class SearchUseCase(
    private val repository: StoreRepository,
    private val placesClient: PlacesClient,
) {
    suspend fun listStores(basketId: String, coordinates: Coordinates?): AppResult =
        repository.listStores(coordinates, true)

    suspend operator fun invoke(query: String): AppResult = try {
        val request = FindAutocompletePredictionsRequest.builder().setQuery(query).setCountries("MX").build()
        val predictions = placesClient.findAutocompletePredictions(request).await().autocompletePredictions
        AppResult(data = predictions.map { Place2(it.placeId, it.getFullText(null).toString()) })
    } catch (e: Exception) {
        AppResult(error = AppError())
    }
}
