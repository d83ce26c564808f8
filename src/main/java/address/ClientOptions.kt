package address

import com.google.gson.annotations.SerializedName

/**
 * One page of the customer's addresses; a missing list stays null.
 */
data class ClientOptions(
    @SerializedName("addresses")
    val addresses: List<AddressResponse>?,
)
