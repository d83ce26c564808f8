package address

import com.google.gson.annotations.SerializedName

/**
 * One page of the customer's addresses (the list is the body's "data"); a missing list stays null.
 */
data class ClientOptions(
    @SerializedName("data")
    val addresses: List<AddressResponse>?,
)
