package search

import app.result.safeApiCall
import app.scroll.UiState
import app.search.data.ServiceHolder
import app.search2.RecommendationsFetchLambda
import kotlinx.coroutines.CoroutineScope

class SearchScreenSuspendLambda(
    private val viewModel: SearchScreenViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 fills sheetState; every other value fills filterDraftState.
        when (variant) {
            // Loads the Constructor.io list and keeps at most 10 entries.
            0 -> {
                val state = viewModel.sheetState
                // Loading is flagged before the suspending call and overwritten by its result.
                state.value = state.value.copy(isLoading = true)
                // searchRepository.first must be a ServiceHolder, or this cast throws.
                val constructorIo = (viewModel.searchRepository.first as ServiceHolder).service
                val result = safeApiCall(RecommendationsFetchLambda(constructorIo, null, 0))
                // A null data list stays null and is stored with the error.
                state.value = UiState(result.data?.take(10), result.error)
            }

            else -> {
                val state = viewModel.filterDraftState
                state.value = state.value.copy(isLoading = true)
                val result = viewModel.showcaseUseCase.fetchConstructorItem(viewModel.getSearchTerm())
                // The returned state replaces everything, including isLoading.
                state.value = result
            }
        }
    }
}
