/*
 * One product line, sent as pid and qty, inside the c_products list.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class SetShippingMethodProductRequest(
    @SerializedName("pid") val productId: String,
    @SerializedName("qty") val productQuantity: Int
)
