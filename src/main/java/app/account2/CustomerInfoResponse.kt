/*
 * Customer profile nested in CustomerAuthenticationResponse. Gson maps the server's snake_case and
 * c_-prefixed keys onto these Kotlin names. Fields typed nullable accept an absent or null value;
 * the Boolean flags and gender are declared non-null.
 */
package app.account2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Only constructorUserId and bcUserId have defaults, so code that builds this by hand can leave
 * just those two out.
 */
data class CustomerInfoResponse(
    @b_2("login")
    val login: String,
    @b_2("customer_id")
    val customerId: String,
    @b_2("customer_no")
    val customerNumber: String?,
    @b_2("first_name")
    val firstName: String,
    @b_2("last_name")
    val lastName: String,
    @b_2("birthday")
    val birthday: String?,
    @b_2("gender")
    val gender: Int,
    @b_2("c_nationalid")
    val nationalId: String?,
    @b_2("email")
    val email: String,
    @b_2("phone_mobile")
    val phoneMobile: String?,
    @b_2("phone_home")
    val phoneHome: String?,
    @b_2("c_isSubscribedByEmail")
    val isSubscribedByEmail: Boolean,
    @b_2("c_isSubscribedByTextMessage")
    val isSubscribedByTextMessage: Boolean,
    @b_2("c_isBeautyClubMember")
    val isBeautyClubMember: Boolean,
    @b_2("c_isConsentMinor")
    val isConsentMinor: Boolean,
    @b_2("c_favoriteStore")
    val favoriteStoreId: String?,
    @b_2("c_isSubscribedByWhatsapp")
    val isSubscribedByWhatsapp: Boolean,
    @b_2("c_constructor_user_id")
    val constructorUserId: String? = null,
    @b_2("c_bcUserId")
    val bcUserId: String? = null,
)
