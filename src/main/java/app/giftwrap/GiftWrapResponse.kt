package app.giftwrap

import kh.b_2

/**
 * The response name is "giftWrap" while the property is giftWraps.
 */
internal data class GiftWrapResponse(
    @b_2("giftWrap") val giftWraps: List<GiftWrapProductResponse>
)
