/*
 * Gson wrapper that maps the "giftWrap" JSON array to the giftWraps list.
 */
package app.giftwrap

import com.google.gson.annotations.SerializedName

internal data class GiftWrapResponse(
    @SerializedName("giftWrap") val giftWraps: List<GiftWrapProductResponse>
)
