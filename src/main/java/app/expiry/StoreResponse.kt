package app.expiry

import com.google.gson.annotations.SerializedName

/** One store of the stores endpoint (missing altogether; the fields the store mappers read). */
internal data class StoreResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("address1") val address1: String?,
    @SerializedName("address2") val address2: String?,
    @SerializedName("city") val city: String?,
    @SerializedName("state_code") val stateCode: String?,
    @SerializedName("postal_code") val postalCode: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("store_hours") val storeHours: String?,
    @SerializedName("latitude") val latitude: Double?,
    @SerializedName("longitude") val longitude: Double?,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("distance_unit") val distanceUnit: String?,
)
