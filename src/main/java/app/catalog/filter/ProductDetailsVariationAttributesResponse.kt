/*
 * Gson model of one variation attribute: its id and an optional list of name/value choices.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName as b_2
data class ProductDetailsVariationAttributesResponse(
    @b_2("id") val id: String,
    @b_2("values") val values: List<ProductDetailsVariationAttributesValueResponse>?,
)
