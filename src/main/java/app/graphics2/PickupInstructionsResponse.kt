package app.graphics2

import kh.b_2

/**
 * Either field may be null independently of the other.
 */
data class PickupInstructionsResponse(
    @b_2("pickupInstructions") val pickupInstructions: String?,
    @b_2("collectionETA") val collectionETA: String?,
)
