/*
 * Holds an address lookup result that Gson reads into street, neighborhood, city, state and code
 * fields.
 */
package address

import com.google.gson.annotations.SerializedName

/**
 * The possibleNeighborhoods key fills neighborhoodOptions, which stays null when that key is
 * absent.
 */
data class MiddlewareAddressResponse(
    @SerializedName("street")
    val street: String?,
    @SerializedName("neighborhood")
    val neighborhood: String?,
    @SerializedName("possibleNeighborhoods")
    val neighborhoodOptions: List<String>?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("stateCode")
    val stateCode: String?,
    @SerializedName("ibgeCode")
    val ibgeCode: String?,
)
