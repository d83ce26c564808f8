/*
 * Uses the Google Places SDK to turn a text query into place suggestions limited to Mexico, and to
 * resolve a chosen suggestion into latitude and longitude. The constructor sets up the SDK with an
 * API key from resources and then creates the client, so both suspend methods can be called right
 * after construction. Each method awaits the SDK task and reports any exception as an AppResult
 * holding a plain AppError, rather than throwing.
 */
package app.expiry

import android.content.Context
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place as GooglePlace
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import kotlinx.coroutines.tasks.await
import latam.valnodor.R
import shop.model.AppError
import shop.model.AppResult
import shop.model.Coordinates
import shop.model.Place2 as Place

class PlacesDataSource(context: Context) {

    private val placesClient: PlacesClient

    init {
        // The SDK must be initialised before createClient is called, and this happens once per
        // PlacesDataSource instance.
        Places.initializeWithNewPlacesApiEnabled(
            context,
            context.resources.getString(R.string.google_places_api_key),
        )
        placesClient = Places.createClient(context)
    }

    suspend fun fetchPlaceCoordinates(place: Place): AppResult {
        val request = FetchPlaceRequest.builder(
            place.placeID, listOf(GooglePlace.Field.LOCATION),
        ).build()

        return try {
            placesClient.fetchPlace(request).await().place.location?.let { latLng ->
                AppResult(data = Coordinates(latLng.latitude, latLng.longitude))
            } ?: AppResult(error = AppError())
        } catch (e: Exception) {
            AppResult(error = AppError())
        }
    }

    suspend fun autocompletePlaces(query: String): AppResult {
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(query)
            .setCountries("MX")
            .build()

        return try {
            val predictions = placesClient.findAutocompletePredictions(request).await().autocompletePredictions
            val results = predictions.map { prediction ->
                Place(placeID = prediction.placeId, fullText = prediction.getFullText(null).toString())
            }
            AppResult(data = results)
        } catch (e: Exception) {
            AppResult(error = AppError())
        }
    }
}
