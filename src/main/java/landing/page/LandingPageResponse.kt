/*
 * Gson-mapped landing page body: a nullable title and dark-theme flag, plus a non-null list of
 * slot structures.
 */
package landing.page

import app.response.SlotStructureResponse
import com.google.gson.annotations.SerializedName

data class LandingPageResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("isDarkTheme") val isDarkTheme: Boolean?,
    @SerializedName("slots") val slots: List<SlotStructureResponse>,
)
