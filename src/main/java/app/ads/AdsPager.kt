package app.ads

import ads.ListingAds
import app.loyalty.withIoContext
import app.showcase.ShowcaseProductResponse
import appsettings.SettingsRepository
import java.io.IOException
import retrofit2.HttpException
import shop.model.AppResult

internal class AdsPager(
    private val httpDataSource: AdsService,
    settingsRepository: SettingsRepository,
    private val adsLocalDataSource: AdsSessionRepository,
) {
    private var pageOffset: Int = 0
    private var accumulatedItems: List<ShowcaseProductResponse> = emptyList()
    private var facets: List<AdsBanner> = emptyList()

    suspend fun loadAds(): List<ShowcaseProductResponse> {
        val requestId = adsLocalDataSource.getOrCreateSession()
        val result =
            withIoContext {
                // Only HTTP and I/O failures become an error result; any other exception reaches
                // the caller.
                try {
                    AppResult.Success(httpDataSource.getAds(requestId))
                } catch (e: HttpException) {
                    AppResult.Error(data = e.message(), throwable = e)
                } catch (e: IOException) {
                    AppResult.Error(data = e.localizedMessage, throwable = e)
                }
            }
        // Banners are replaced on every call and cleared when the response carries none.
        facets = result.data?.banners ?: emptyList<AdsBanner>()
        // Only the first showcase's products count.
        val newItems = result.data?.showcases?.firstOrNull()?.products.orEmpty()
        // An empty fetch returns an empty list rather than the items gathered so far, and keeps
        // those for later calls.
        if (newItems.isEmpty()) {
            return emptyList<ShowcaseProductResponse>()
        }
        // New products go in front; fetching [C] after [A, B] gives [C, A, B].
        accumulatedItems = newItems + accumulatedItems
        return accumulatedItems
    }

    // Always yields an empty listing without any ads or banners.
    suspend fun nextPage(): ListingAds = ListingAds(emptyList(), emptyList())
}
