/*
 * Wire names of the flash message kinds.
 */
package app.basket3

import com.google.gson.annotations.SerializedName

enum class FlashMessageType {
    /**
     * The Kotlin names differ from the serialized names, so only the SerializedName strings must
     * match the server.
     */
    @SerializedName("GiftLimitReachedPromotion") GIFT_LIMIT_REACHED_PROMOTION,
    @SerializedName("BeautyClubItemRemoved") BEAUTY_CLUB_ITEM_REMOVED,
    @SerializedName("CnCWishlist") CLICK_AND_COLLECT_ITEM_ADDED_TO_WISHLIST;
}
