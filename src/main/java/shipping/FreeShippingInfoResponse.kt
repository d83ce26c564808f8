/*
 * Gson maps the JSON keys minimumValue, disclaimer and active onto these fields, and disclaimer
 * may be null.
 */
package shipping

import com.google.gson.annotations.SerializedName

data class FreeShippingInfoResponse(
    @SerializedName("minimumValue")              val minimumValue: Float,
    @SerializedName("disclaimer")               val disclaimer: String?,
    @SerializedName("active")                     val active: Boolean
)
