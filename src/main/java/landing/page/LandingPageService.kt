/*
 * Suspending Retrofit call that loads a landing page by placing url into landingPages/{url}.
 */
package landing.page

import retrofit2.http.GET
import retrofit2.http.Path

interface LandingPageService {
    @GET("landingPages/{url}")
    suspend fun fetchLandingPage(@Path("url") url: String): LandingPageResponse?
}
