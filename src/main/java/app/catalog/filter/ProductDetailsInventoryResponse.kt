/*
 * Gson-parsed stock state: an orderable flag plus an optional ats count.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class ProductDetailsInventoryResponse(

    @SerializedName("orderable")
    val orderable: Boolean,

    @SerializedName("ats")
    val ats: Int?
)
