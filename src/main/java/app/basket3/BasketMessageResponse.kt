package app.basket3

import com.google.gson.annotations.SerializedName

/**
 * The answer of baskets/message: the message shown on the basket screen, if any.
 */
data class BasketMessageResponse(
    @SerializedName("message") val message: String?
)
