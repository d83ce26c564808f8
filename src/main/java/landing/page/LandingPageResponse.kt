package landing.page

import app.response.SlotStructure
import kh.b_2

/**
 * title and isDarkTheme may be absent, but slots is never null.
 */
data class LandingPageResponse(
    @b_2("title") val title: String?,
    @b_2("isDarkTheme") val isDarkTheme: Boolean?,
    @b_2("slots") val slots: List<SlotStructure>,
)
