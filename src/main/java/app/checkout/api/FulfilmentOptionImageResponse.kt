package app.checkout.api

import kh.b_2

/**
 * Both fields default to null, so an image without url or alt still deserializes.
 */
internal data class ShippingMethodFulfilmentOptionItemImageResponse (
    @b_2("url")
    val url: String? = null,
    @b_2("alt")
    val alt: String? = null,
)
