/*
 * Holds the parameters a redirect can carry, decoded by Gson through the aliased SerializedName
 * keys. Every field is nullable, so a key missing from the payload leaves null, and sortBy is
 * decoded through SortOption.
 */
package app.response

import com.google.gson.annotations.SerializedName as b_2

data class RedirectParamsModelResponse(
    @b_2("productId") val productId: String?,
    @b_2("searchTerm") val searchTerm: String?,
    @b_2("category") val category: String?,
    @b_2("brand") val brand: String?,
    @b_2("brandId") val brandId: String?,
    @b_2("brandName") val brandName: String?,
    @b_2("sortBy") val sortBy: SortOption?,
    @b_2("zenlerixKey") val zenlerixKey: String?,
    @b_2("zenlerixValue") val zenlerixValue: String?,
    @b_2("landingPageId") val landingPageId: String?,
    @b_2("externalUrl") val externalUrl: String?,
    @b_2("highlightContent") val highlightContent: String?,
)
