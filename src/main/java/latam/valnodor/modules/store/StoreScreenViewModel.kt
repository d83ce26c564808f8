/*
 * Loads the store list for the store screen. It prefers a result cached in the repository, then
 * the device's current location, then a fixed fallback point. loadStores picks the path: with
 * cached data, it copies that data and the saved location into state and stops. With location
 * permission, it asks the fused location client for a single balanced-power fix. Otherwise it goes
 * straight to fetchDefaultStores. Each fetch first publishes a loading state, then replaces it
 * with the repository's result inside viewModelScope.
 */
package latam.valnodor.modules.store

import analytics.AnalyticsService
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import kotlinx.coroutines.launch
import model.GeoPoint
import state.AddressUiState
import stores.StoreRepository

class StoreScreenViewModel(
    storeRepository: StoreRepository,
    private val locationClient: FusedLocationProviderClient,
    analyticsService: AnalyticsService
) : ViewModel() {

    private val storeRepository = storeRepository
    private val analyticsService = analyticsService

    // Estado de tabs principales
    val selectedTabIndex = mutableStateOf<Int>(0)

    // Estado para la lista de boutiques.
    val storesState = mutableStateOf(
        AddressUiState<StoreResult>()
    )
    fun getStoresState():  AddressUiState<StoreResult> = storesState.value

    // Estado para la ubicación
    val locationState = mutableStateOf<GeoPoint?>(null)

    fun loadStores(hasPermission: Boolean) {
        val lastResult = storeRepository.lastResult
        // When cached data exists, it is used even if hasPermission is false, and no new location
        // is requested.
        if (lastResult.data != null) {
            storesState.value =
                AddressUiState(
                    lastResult.data,
                    lastResult.error,
                    lastResult.isLoading
                )
            locationState.value = storeRepository.lastLocation
            return
        } else if (hasPermission) {
            // The token source is cancelled in the complete listener, which runs after either
            // success or failure, so it lasts only for this one request.
            val cancellationTokenSource = CancellationTokenSource()
            locationClient.getCurrentLocation(
                Priority.PRIORITY_BALANCED_POWER_ACCURACY,
                cancellationTokenSource.token
            )
                .addOnSuccessListener { location ->
                    if (location == null) {
                        // When no fix is available, the location is null, and the code takes the
                        // same fallback as a failed request.
                        fetchDefaultStores()
                    } else {
                        val geoPoint = GeoPoint(location.latitude, location.longitude)
                        viewModelScope.launch {
                            storesState.value = AddressUiState(null, null, true)
                            val result = storeRepository.getStores(geoPoint)
                            storesState.value = AddressUiState(result.data, result.error, result.isLoading)
                        }
                    }
                }
                .addOnFailureListener { fetchDefaultStores() }
                .addOnCompleteListener { cancellationTokenSource.cancel() }
        } else {
            fetchDefaultStores()
        }
    }

    fun fetchDefaultStores() {
        // These coordinates are used whenever no device location is used.
        val geoPoint = GeoPoint(19.328, -103.602)
        viewModelScope.launch {
            storesState.value = AddressUiState(null, null, true)
            val result = storeRepository.getStores(geoPoint)
            storesState.value = AddressUiState(result.data, result.error, result.isLoading)
        }
    }
}
