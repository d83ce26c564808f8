package places

import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.tasks.await
import shop.model.AppError
import shop.model.AppResult
import shop.model.Coordinates
import shop.model.Place2

/** The location of a place chosen in the stores search (missing altogether). */
class GetPlaceLocationUseCase(private val placesClient: PlacesClient) {

    suspend operator fun invoke(place: Place2): AppResult = try {
        val request = FetchPlaceRequest.builder(place.placeID, listOf(Place.Field.LOCATION)).build()
        placesClient.fetchPlace(request).await().place.location?.let { AppResult(data = Coordinates(it.latitude, it.longitude)) }
            ?: AppResult(error = AppError())
    } catch (e: Exception) {
        AppResult(error = AppError())
    }
}
