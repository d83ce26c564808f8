package auth2

import com.google.gson.annotations.SerializedName as b_2

/**
 * response of successful customer registration
 */
data class RegisterResponse(
    @b_2("customer_id")
    var customerId: String,

    @b_2("customer_no")
    var customerNumber: String?,

    @b_2("login")
    var login: String,

    @b_2("email")
    var email: String,

    @b_2("c_nationalid")
    var nationalId: String?,

    @b_2("birthday")
    var birthday: String?,

    @b_2("first_name")
    var firstName: String,

    @b_2("gender")
    var gender: Int,

    @b_2("last_name")
    var lastName: String,

    @b_2("phone_home")
    var phoneHome: String?,

    @b_2("phone_mobile")
    var phoneMobile: String?,

    @b_2("preferred_locale")
    var preferredLocale: String,

    @b_2("creation_date")
    var creationDate: String,

    @b_2("c_acceptBeautyClubTerms")
    var acceptBeautyClubTerms: Boolean,

    @b_2("c_hubLastUpdates")
    var hubLastUpdates: String,

    @b_2("c_isBeautyClubMember")
    var isBeautyClubMember: Boolean,

    @b_2("c_isConsentMinor")
    var isConsentMinor: Boolean,

    @b_2("c_isSubscribedByEmail")
    var isSubscribedByEmail: Boolean,

    @b_2("c_isSubscribedByTextMessage")
    var isSubscribedByTextMessage: Boolean,

    @b_2("c_favoriteStore")
    var favoriteStoreId: String?,

    @b_2("c_isSubscribedByWhatsapp")
    var isSubscribedByWhatsapp: Boolean,

    @b_2("c_constructor_user_id")
    var constructorUserId: String?,

    @b_2("c_bcUserId")
    var bcUserId: String?
)
