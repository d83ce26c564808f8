package shipping

import kh.b_2

/**
 * Only disclaimer is nullable; minimumValue and active are declared non-null.
 */
data class FreeShippingInfoResponse(
    @b_2("minimumValue")              val minimumValue: Float,
    @b_2("disclaimer")               val disclaimer: String?,
    @b_2("active")                     val active: Boolean
)
