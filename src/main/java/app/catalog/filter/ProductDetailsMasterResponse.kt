/*
 * Master product summary parsed by Gson: link, master id from master_id, orderable flag and a
 * Float price.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductDetailsMasterResponse(

    @SerializedName("link")
    val link: String,

    @SerializedName("master_id")
    val masterId: String,

    @SerializedName("orderable")
    val orderable: Boolean,

    @SerializedName("price")
    val price: Float
)
