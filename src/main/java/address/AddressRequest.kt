/*
 * JSON body for address create and update requests. Each private property is written under the key
 * given by its SerializedName annotation, so Kotlin names differ from wire keys such as
 * c_outdoorNumber.
 */
package address

import com.google.gson.annotations.SerializedName

/**
 * The properties are private with no accessors, so Kotlin code only builds instances and does not
 * read them. country defaults to "Mexico", and address3 and ibgeCode default to null.
 */
data class AddressRequest(
    @SerializedName("address_id") private val addressId: String?,
    @SerializedName("postal_code") private val postalCode: String,
    @SerializedName("address1") private val address1: String,
    @SerializedName("address2") private val address2: String?,
    @SerializedName("c_address3") private val address3: String? = null,
    @SerializedName("c_outdoorNumber") private val outdoorNumber: String?,
    @SerializedName("c_indoorNumber") private val indoorNumber: String?,
    @SerializedName("city") private val city: String?,
    @SerializedName("first_name") private val firstName: String?,
    @SerializedName("last_name") private val lastName: String?,
    @SerializedName("phone") private val phone: String?,
    @SerializedName("c_phone2") private val phone2: String?,
    @SerializedName("c_neighborhood") private val neighborhood: String?,
    @SerializedName("state_code") private val stateCode: String?,
    @SerializedName("country_code") private val countryCode: String,
    @SerializedName("c_country") private val country: String = "Mexico",
    @SerializedName("preferred") private val preferred: Boolean?,
    @SerializedName("c_ibgeCode") private val ibgeCode: String? = null,
)
