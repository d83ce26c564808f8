/*
 * Gson model of a single attribute choice, pairing a name with a value.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName as b_2
data class ProductDetailsVariationAttributesValueResponse(
    @b_2("name") val name: String,
    @b_2("value") val value: String,
)
