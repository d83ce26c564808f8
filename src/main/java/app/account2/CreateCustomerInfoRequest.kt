/*
 * Gson body holding the profile part of a social sign-up, with SerializedName mapping each field
 * to its JSON key. By default Gson leaves out null fields. The text-message and minor-consent
 * flags default to false, and createCustomerCall never sets them.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

data class CreateCustomerInfoRequest(
    @b_2("first_name")
    val firstName: String,
    @b_2("last_name")
    val lastName: String,
    @b_2("birthday")
    val birthday: String,
    @b_2("gender")
    val gender: Int,
    @b_2("c_nationalid")
    val cNationalId: String?,
    @b_2("email")
    val email: String,
    @b_2("phone_mobile")
    val phoneMobile: String?,
    @b_2("phone_home")
    val phoneHome: String?,
    @b_2("c_isSubscribedByEmail")
    val cIsSubscribedByEmail: Boolean,
    @b_2("c_isSubscribedByTextMessage")
    val cIsSubscribedByTextMessage: Boolean = false,
    @b_2("c_subscribeBeautyClub")
    val cSubscribeBeautyClub: Boolean,
    @b_2("c_isConsentMinor")
    val cIsConsentMinor: Boolean = false
)
