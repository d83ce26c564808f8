package search

import app.result.safeApiCall
import app.scroll.UiState
import app.search.data.ServiceHolder
import app.search2.RecommendationsFetchLambda
import kotlinx.coroutines.CoroutineScope

class SearchScreenSuspendLambda(
    private val viewModel: SearchViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 fills popularSearchesState; every other value fills showcasesState.
        when (variant) {
            // Loads the Constructor.io list and keeps at most 10 entries.
            0 -> {
                val state = viewModel.popularSearchesState
                // Loading is flagged before the suspending call and overwritten by its result.
                state.value = state.value.copy(loading = true)
                // searchRepository.first must be a ServiceHolder, or this cast throws.
                val constructorIo = (viewModel.searchRepository.first as ServiceHolder).service
                val result = safeApiCall(RecommendationsFetchLambda(constructorIo))
                // A null data list stays null and is stored with the error.
                state.value = UiState(result.data?.take(10), result.error)
            }

            else -> {
                val state = viewModel.showcasesState
                state.value = state.value.copy(loading = true)
                val result = viewModel.showcaseUseCase.fetchConstructorItem(viewModel.query())
                // The returned state replaces everything, including isLoading.
                state.value = result
            }
        }
    }
}
