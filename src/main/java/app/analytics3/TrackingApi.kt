/*
 * Retrofit interface that posts ads analytics: events go to a full URL given on each call, and
 * conversions go to the relative path conversion.
 */
package app.analytics3

import app.ads.AdsAnalyticsRequest
import app.ads.AdsConversionAnalyticsRequest
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface TrackingApi {

    @POST
    suspend fun sendEvent(@Url analyticsUrl: String, @Body body: AdsAnalyticsRequest)

    @POST("conversion")
    suspend fun sendConversion(@Body body: AdsConversionAnalyticsRequest)
}
