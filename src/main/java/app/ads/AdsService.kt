package app.ads

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ads source: sponsored showcases and banners for one ads session.
 */
interface AdsService {
    @GET("ads")
    suspend fun getAds(@Query("sessionId") sessionId: String): AdsSlotResponse
}
