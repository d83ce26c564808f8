/*
 * Gson-parsed product set entry: an optional product id and optional custom variant list.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductDetailsSetResponse(

    @SerializedName("c_product_id")
    val productId: String?,

    @SerializedName("c_variants")
    val variants: List<ProductDetailsCustomVariantResponse>?,

)
