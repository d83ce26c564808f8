/*
 * Pickup instructions text and collection estimate, each read by Gson from its JSON key.
 */
package app.graphics2

import com.google.gson.annotations.SerializedName

data class PickupInstructionsResponse(
    @SerializedName("pickupInstructions") val pickupInstructions: String?,
    @SerializedName("collectionETA") val collectionETA: String?,
)
