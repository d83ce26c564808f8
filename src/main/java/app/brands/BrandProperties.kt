/*
 * Holds one brand entry as Gson maps it from JSON; every field is nullable, so absent keys come
 * through as null.
 */
package app.brands

import com.google.gson.annotations.SerializedName

data class BrandProperties(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("c_isTopBrand") val isTopBrand: Boolean?,
    @SerializedName("c_hasNoProduct") val hasNoProduct: Boolean?,
    @SerializedName("c_alternativeUrl") val alternativeUrl: String?,
) {
    /**
     * Prints under the name BrandPropertiesResponse, not this class's own name.
     */
    override fun toString(): String =
        "BrandPropertiesResponse(id=$id, name=$name, image=$image, isTopBrand=$isTopBrand, " +
            "hasNoProduct=$hasNoProduct, alternativeUrl=$alternativeUrl)"
}
