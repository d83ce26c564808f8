package landing.page

import xw.f_2
import xw.s_2

/**
 * The result is nullable, so callers must handle a missing landing page.
 */
interface LandingPageService {
    @f_2("landingPages/{url}")
    suspend fun fetchLandingPage(@s_2("url") url: String): LandingPageResponse?
}
