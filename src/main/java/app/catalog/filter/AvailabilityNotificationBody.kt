/*
 * Request body for an availability notification, where product id and email are required and
 * device token and customer number may be null.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName

data class AvailabilityNotificationBody(
    @SerializedName("productId")
    val productId: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("deviceToken")
    val deviceToken: String?,
    @SerializedName("customerNumber")
    val customerNumber: String?,
)
