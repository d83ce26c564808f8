package app.contract

import app.home.toComponent
import landing.page.LandingPageService
import shop.model.AppError
import shop.model.AppResult
import shop.model.LandingPage
import shop.model.SlotContent

/**
 * Loads a landing page by its id (landingPages/{url}) and maps its slots to the home's components,
 * as the home structure's are mapped.
 */
class LandingPageRepository(private val service: LandingPageService) {

    suspend fun fetchLandingPage(landingPageId: String): AppResult =
        try {
            val response = service.fetchLandingPage(landingPageId)
            if (response == null) {
                AppResult(error = AppError(details = "[LandingPageRepository] Empty landing page response"))
            } else {
                @Suppress("UNCHECKED_CAST")
                val slots = ArrayList<Any>(response.slots.mapNotNull { it.toComponent() }) as ArrayList<SlotContent>
                AppResult(data = LandingPage(response.title.orEmpty(), slots, response.isDarkTheme ?: false))
            }
        } catch (e: Exception) {
            AppResult(error = AppError(details = e.message))
        }
}
