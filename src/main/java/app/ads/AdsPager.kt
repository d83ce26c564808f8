/*
 * Fetches sponsored products for one ads session and keeps them in memory across calls. loadAds
 * takes the session id from the local repository and runs the request on the IO dispatcher. It
 * turns HTTP and I/O failures into an error result. On success it replaces the stored banners and
 * puts the first showcase's products in front of the items gathered earlier.
 */
package app.ads

import ads.ListingAds
import app.showcase.ShowcaseProductResponse
import appsettings.SettingsRepository
import java.io.IOException
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import shop.model.AppError
import shop.model.AppResult

internal class AdsPager(
    private val httpDataSource: AdsService,
    settingsRepository: SettingsRepository,
    private val adsLocalDataSource: AdsSessionRepository,
) {
    private var pageOffset: Int = 0
    private var accumulatedItems: List<ShowcaseProductResponse> = emptyList()
    private var facets: List<AdBannerResponse> = emptyList()

    suspend fun loadAds(): List<ShowcaseProductResponse> {
        val requestId = adsLocalDataSource.getOrCreateSession()
        val result =
            withContext(Dispatchers.IO) {
                try {
                    AppResult(data = httpDataSource.getAds(requestId))
                } catch (e: HttpException) {
                    AppResult(error = AppError(details = e.message()))
                } catch (e: IOException) {
                    AppResult(error = AppError(details = e.localizedMessage))
                }
            }
        // A failed request keeps the stored banners and returns the items gathered so far.
        if (result.error != null) {
            return accumulatedItems
        }
        val ads = result.data as AdsSlotResponse?
        facets = ads?.banners ?: emptyList<AdBannerResponse>()
        val newItems = ads?.showcases?.firstOrNull()?.products.orEmpty()
        // An empty product list returns an empty result but leaves the gathered items in place for
        // the next call, even though the banners were already replaced.
        if (newItems.isEmpty()) {
            return emptyList<ShowcaseProductResponse>()
        }
        // Newer results go first: with [c, d] stored and [a, b] returned, the list becomes [a, b,
        // c, d], and an item present in both is kept twice.
        accumulatedItems = newItems + accumulatedItems
        return accumulatedItems
    }

    // Always yields an empty listing without any ads or banners.
    suspend fun nextPage(): ListingAds = ListingAds(emptyList(), emptyList())
}
