/*
 * Reloads the wish list by publishing a loading state, awaiting the use case, then publishing its
 * data, error and loading flags.
 */
package app.basket.viewmodel

import app.scroll.UiState

class StartupLoadJob(private val viewModel: BasketViewModel) {

    suspend fun run() {
        viewModel.updateLoadResult(UiState(loading = true))
        val result = viewModel.getWishlistProductsUseCase.loadVariants()
        viewModel.updateLoadResult(UiState(result.data, result.error, result.loading))
    }
}
