package app.ads

import com.google.gson.annotations.SerializedName

/**
 * Body of an ads beacon event (impression, view or click): the ads session it belongs to.
 */
data class AdsAnalyticsRequest(
    @SerializedName("session_id")
    val sessionId: String,
)

/**
 * Body of an ads conversion: the order and the items bought in the ads session.
 */
data class AdsConversionAnalyticsRequest(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("items")
    val items: List<ConversionItem>,
)
