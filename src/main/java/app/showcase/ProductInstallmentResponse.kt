/*
 * Gson model of a product's installment terms: count and price.
 */
package app.showcase

import com.google.gson.annotations.SerializedName

data class ShowcaseProductInstallmentResponse(
    @SerializedName("count")
    var count: Int,
    @SerializedName("price")
    var price: Float
)
