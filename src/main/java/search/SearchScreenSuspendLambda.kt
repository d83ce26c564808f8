package search

import app.result.safeApiCall
import app.scroll.UiState
import io.constructor.core.ConstructorIo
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
                // The SDK's client, set up by the repository's Constructor tracker.
                val constructorIo = ConstructorIo
                val result = safeApiCall(RecommendationsFetchLambda(constructorIo))
                // A null data list stays null and is stored with the error.
                state.value = UiState((result.data as List<*>?)?.take(10), result.error)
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
