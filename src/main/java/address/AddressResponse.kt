/*
 * Holds one address as Gson reads it from JSON, with each property tied to its wire key through
 * @SerializedName. It carries postal lines, contact names and phones, and store fields that
 * include a FulfilmentSchedule.
 */
package address

import app.checkout.api.FulfilmentSchedule
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves null instead of failing.
 * addressId reads either address_id or c_addressid, and if both appear, Gson keeps the one
 * processed last.
 */
data class AddressResponse(
    @SerializedName(value = "address_id", alternate = ["c_addressid"])
    val addressId: String?,
    @SerializedName("postal_code")
    val postalCode: String?,
    @SerializedName("address1")
    val address1: String?,
    @SerializedName("address2")
    val address2: String?,
    @SerializedName("c_address3")
    val address3: String?,
    @SerializedName("c_outdoorNumber")
    val outdoorNumber: String?,
    @SerializedName("c_indoorNumber")
    val indoorNumber: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("c_phone2")
    val phone2: String?,
    @SerializedName("preferred")
    val preferred: Boolean?,
    @SerializedName("state_code")
    val stateCode: String?,
    @SerializedName("c_neighborhood")
    val neighborhood: String?,
    @SerializedName("c_ibgeCode")
    val ibgeCode: String?,
    @SerializedName("c_isStore")
    val isStore: Boolean?,
    @SerializedName("c_storeId")
    val storeId: String?,
    @SerializedName("c_storeName")
    val storeName: String?,
    @SerializedName("c_currentSchedule")
    val currentSchedule: FulfilmentSchedule?,
    @SerializedName("availabilityStoreStatus")
    val availabilityStoreStatus: String?,
    @SerializedName("defaultETA")
    val defaultETA: String?
)
