/*
 * Loads one showcase by id into the view model's snapshot maps. Index 0 fetches an ads slot and
 * fills both ads maps, and any other index fetches a constructor page into showcaseStates. Each
 * path writes a loading entry first, then replaces it with the data and error.
 */
package app.home

import ads.AdsSlot
import shop.model.AppResult

class ShowcaseLoadCoroutine(private val viewModel: HomeViewModel, private val showcaseId: String, private val stateIndex: Int) {
    suspend fun run() {
        when (stateIndex) {
            0 -> {
                val products = viewModel.adsShowcaseStates
                val banners = viewModel.adsBannerStates
                products[showcaseId] = AppResult(loading = true)
                banners[showcaseId] = AppResult(loading = true)
                val result = viewModel.getAdsSlotUseCase.getAdsSlot(showcaseId)
                // When data is null, both entries get null data alongside the error.
                val slot = result.data as AdsSlot?
                products[showcaseId] = AppResult(data = slot?.showcases, error = result.error, loading = false)
                banners[showcaseId] = AppResult(data = slot?.banners, error = result.error, loading = false)
            }
            else -> {
                val showcases = viewModel.showcaseStates
                showcases[showcaseId] = AppResult(loading = true)
                val result = viewModel.showcaseUseCase.fetchConstructorPage(showcaseId)
                showcases[showcaseId] = AppResult(data = result.data as List<*>?, error = result.error, loading = false)
            }
        }
    }
}
