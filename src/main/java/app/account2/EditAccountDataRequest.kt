/*
 * Describes an account edit that Gson turns into JSON. Every field is optional, so a caller sets
 * only the values that change.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

/**
 * The email property is written under the key login. The WhatsApp flag defaults to false, not
 * null, so Gson's default output still includes it while leaving out unset fields.
 */
data class EditAccountDataRequest(
    @b_2("first_name")
    val firstName: String? = null,
    @b_2("last_name")
    val lastName: String? = null,
    @b_2("gender")
    val gender: Int? = null,
    @b_2("login")
    val email: String? = null,
    @b_2("phone_mobile")
    val phoneMobile: String? = null,
    @b_2("phone_home")
    val phoneHome: String? = null,
    @b_2("c_isSubscribedByEmail")
    val cIsSubscribedByEmail: Boolean? = null,
    @b_2("c_acceptBeautyClubTerms")
    val cAcceptBeautyClubTerms: Boolean? = null,
    @b_2("c_subscribeBeautyClub")
    val cSubscribeBeautyClub: Boolean? = null,
    @b_2("c_verificationCode")
    val cVerificationCode: String? = null,
    @b_2("c_isSubscribedByWhatsapp")
    val isSubscribedByWhatsapp: Boolean? = false,
)
