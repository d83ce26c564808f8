/*
 * Gson model of a fulfilment item's image, with both fields optional.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class ShippingMethodFulfilmentOptionItemImageResponse (
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("alt")
    val alt: String? = null,
)
