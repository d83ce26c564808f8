package state

import shop.model.AppError
import shop.model.Store

/** The map tab's stores (missing altogether; `StoreViewModel.mapState` holds it): the stores as markers, their load and its error. */
data class MapUiState(
    val isLoading: Boolean = false,
    val stores: List<Store> = emptyList(),
    val error: AppError? = null,
)
