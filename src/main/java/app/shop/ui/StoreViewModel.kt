/*
 * Holds the store screen's map and location state and starts store and location refreshes in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package app.shop.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.location.LocationFetcher
import kotlinx.coroutines.launch
import shop.model.Coordinates
import state.MapUiState
import usecase.ListStoresUseCase

/**
 * View model for store screen
 */
class StoreViewModel(
    val listStoresUseCase: ListStoresUseCase,
    val locationRepository: LocationFetcher,
    val analyticsService: AnalyticsTracker
) : ViewModel() {

    val attempts = mutableStateOf(0)

    val mapState = mutableStateOf(MapUiState())

    val currentLocation = mutableStateOf<Coordinates?>(null)

    suspend fun fetchCurrentLocation(): Coordinates? {
        // The fetched value, which may be null, is stored before it is returned, so observers of
        // currentLocation and the caller see the same coordinates.
        currentLocation.value = locationRepository.getLastKnownOrCurrentLocation(true)
        return currentLocation.value
    }

    /**
     * These are separate coroutines, so the stores refresh does not wait for the location refresh.
     */
    fun loadStores(withLocation: Boolean) {
        if (withLocation) {
            viewModelScope.launch { refreshLocation() }
        }
        viewModelScope.launch { refreshStores() }
    }

    fun currentMapState(): MapUiState {
        return mapState.value
    }
}
