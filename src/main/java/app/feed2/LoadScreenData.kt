/*
 * Loads the shopping screen's list from a repository into view-model state. Kind 0 loads brands
 * into productsState, and any other kind loads categories into categoriesState. Each path
 * publishes a loading state, suspends on the repository call, then copies the result's data, error
 * and loading into a new UiState.
 */
package app.feed2

import app.scroll.UiState

internal class LoadScreenData(
    private val kind: Int,
    private val viewModel: ShoppingCategoryViewModel,
) {
    suspend operator fun invoke(): Unit =
        when (kind) {
            0 -> {
                with(receiver = viewModel) {
                    // Set before the call, so observers see loading while the suspend call runs.
                    productsState.value = UiState(
                        loading = true,
                    )
                    brandRepository.loadBrands().also {
                        productsState.value = UiState(
                            data = it.data,
                            error = it.error,
                            loading = it.loading,
                        )
                    }
                }
            }

            else -> {
                with(receiver = viewModel) {
                    categoriesState.value = UiState(
                        loading = true,
                    )
                    categoryRepository.loadCategories().also {
                        categoriesState.value = UiState(
                            data = it.data,
                            error = it.error,
                            loading = it.loading,
                        )
                    }
                }
            }
        }
}
