/*
 * Gson model of a product's detail link and display text.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

/**
 * Only productId is typed non-null, and every text field may be missing.
 */
data class ProductDetailsLink(
    @SerializedName("product_id") val productId: String,
    @SerializedName("link") val link: String?,
    @SerializedName("product_description") val productDescription: String?,
    @SerializedName("product_name") val productName: String?,
    @SerializedName("title") val title: String?
)
