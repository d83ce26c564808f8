package app.shop.ui

import shop.model.Store
import state.MapUiState

/** The device's location for the map (missing altogether; `StoreViewModel.loadStores` launches it). */
suspend fun StoreViewModel.refreshLocation() {
    fetchCurrentLocation()
}

/** The map's stores near the location known when it starts (missing altogether; `loadStores` launches it). */
suspend fun StoreViewModel.refreshStores() {
    mapState.value = currentMapState().copy(isLoading = true, error = null)
    val result = listStoresUseCase(currentLocation.value)
    mapState.value = MapUiState(stores = (result.data as List<*>?).orEmpty().filterIsInstance<Store>(), error = result.error)
}
