/*
 * Loads a landing page into the view model's uiState, then starts one coroutine per showcase slot
 * of the page read back through landingPageResult. Each coroutine writes that showcase's state
 * into showcaseResults, keyed by showcase id: loading first, then the fetched result.
 */
package app.home

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import shop.model.AppResult
import shop.model.LandingPage
import shop.model.ShowcasesSlot
import app.scroll.UiState

suspend fun loadLandingPage(viewModel: LandingViewModel, landingPageId: String) {
    viewModel.uiState.value = UiState(loading = true)
    val result = viewModel.landingPageRepository.fetchLandingPage(landingPageId)
    val data = result.data
    if (data != null) {
        // selectedTab changes only when data arrived; on failure the previous tab stays selected.
        viewModel.selectedTab.value = landingPageId
    }
    viewModel.uiState.value = UiState(data, result.error, result.loading)
    val currentPage = viewModel.landingPageResult().data as LandingPage?
    val showcaseSlots = currentPage?.slots?.filterIsInstance<ShowcasesSlot>() ?: emptyList()
    // Each showcase is fetched in its own coroutine
    for (slot in showcaseSlots) {
        val showcaseId = slot.showcaseId
        // These launches are not awaited, so loadLandingPage returns before the showcases finish
        // loading.
        viewModel.viewModelScope.launch { loadShowcase(viewModel, showcaseId) }
    }
}

private suspend fun loadShowcase(viewModel: LandingViewModel, showcaseId: String) {
    val showcaseResults = viewModel.showcaseResults
    // The loading entry is stored before the fetch suspends.
    showcaseResults.put(showcaseId, AppResult(loading = true))
    val result = viewModel.showcaseUseCase.fetchConstructorItem(showcaseId)
    showcaseResults.put(showcaseId, AppResult(result.data, result.error, result.loading))
}
