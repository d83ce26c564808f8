/*
 * Carries a product's id, brand, name and optional image URL as navigation parameters, serialized
 * to JSON with Gson.
 */
package app.reviews.ui

import com.google.gson.annotations.SerializedName as b_2
import com.google.gson.Gson

data class ProductNavParams(
    @field:b_2("id") val id: String,
    @field:b_2("brand") val brand: String,
    @field:b_2("name") val name: String,
    @field:b_2("imageUrl") val imageUrl: String?,
) {

    /**
     * Uses a default Gson, so a null imageUrl is left out of the JSON.
     */
    fun toJson2(): String {
        return Gson().toJson(this)
    }
}
