package app.catalog.filter

import com.google.gson.annotations.SerializedName

/**
 * One entry of a product's product_promotions: the promotion's id and its callout message.
 */
data class ProductPromotion(
    @SerializedName("promotion_id")
    val promotionId: String?,
    @SerializedName("callout_msg")
    val calloutMessage: String?,
)
