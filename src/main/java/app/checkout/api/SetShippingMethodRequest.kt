/*
 * Body for setShippingMethod; storeId and products are nullable with no defaults, so callers must
 * pass both.
 */
package app.checkout.api

import com.google.gson.annotations.SerializedName

data class SetShippingMethodRequest(
    @SerializedName("id") val id: String,
    @SerializedName("c_store_id") val storeId: String?,
    @SerializedName("c_products") val products: List<SetShippingMethodProductRequest>?
)
