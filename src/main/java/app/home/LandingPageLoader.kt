package app.home

import app.ui.i2_2
import androidx.lifecycle.z0_2
import shop.model.AppResult
import shop.model.BrandsSlot
import shop.model.LandingPage
import shop.model.ShowcasesSlot
import app.scroll.UiState

suspend fun loadLandingPage(viewModel: LandingPageScreenViewModel, landingPageId: String) {
    // The loading state is published before the request, so it is visible while waiting.
    viewModel.uiState.value = UiState(loading = true)
    val service = viewModel.landingPageRepository.b as dt.d_2
    val result = va.i_2.x(ds.b_2(service, landingPageId, null, 2)) as AppResult
    val data = result.data
    if (data != null) {
        // selectedTab changes only when data arrived; after a failure the previous tab stays
        // selected.
        viewModel.selectedTab.value = landingPageId
    }
    // Replaces the loading state with the result's data, error and loading values.
    viewModel.uiState.value = UiState(data, result.error, result.loading)
    // Showcase slots come from landingPageResult(), not from data. A null page yields no showcase
    // fetches.
    val currentPage = viewModel.landingPageResult().data as LandingPage?
    val showcaseSlots = currentPage?.slots?.filterIsInstance<ShowcasesSlot>() ?: emptyList()
    // Each showcase is fetched in its own coroutine
    for (slot in showcaseSlots) {
        val showcaseId = slot.showcaseId
        wn.h0_2.q(z0_2.j(viewModel), null, null, { loadShowcase(viewModel, showcaseId) }, 3)
    }
    val loadedPage = data as LandingPage?
    if (loadedPage != null && loadedPage.slots.any { it is BrandsSlot }) {
        // Brands are fetched only when the page just loaded has at least one BrandsSlot.
        wn.h0_2.q(z0_2.j(viewModel), null, null, i2_2(viewModel, null, 23), 3)
    }
}

private suspend fun loadShowcase(viewModel: LandingPageScreenViewModel, showcaseId: String) {
    val showcaseResults = viewModel.showcaseResults
    // A loading entry is stored first, then overwritten by the result under the same showcaseId. A
    // repeated id keeps only the latest result.
    showcaseResults.put(showcaseId, AppResult(loading = true))
    val result = viewModel.showcaseRepository.o(showcaseId)
    showcaseResults.put(showcaseId, result as AppResult)
}
