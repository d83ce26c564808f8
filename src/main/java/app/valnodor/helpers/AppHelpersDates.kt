package app.valnodor.helpers

import app.util.DateParsers
import auth2.RegisterResponse
import auth2.VerificationCodeResponse
import shop.model.Gender2 as Gender
import shop.model.User
import shop.model.VerificationCode
import shop.model.VerificationStatus

// The app's profile and verification-code mappers of AppHelpers.kt, moved here.

fun RegisterResponse.toUserProfile(): User {
    val userId = customerId
    val number = customerNumber
    val userEmail = email
    val name = firstName
    val last = lastName
    // The mobile number takes priority, and the home number is used only when there is none.
    val phone = phoneMobile ?: phoneHome
    val birthdayValue = birthday?.let { DateParsers.parse(it, "yyyy-MM-dd") }
    // Any code other than 1 or 2, including null, becomes PREFER_NOT_SAY.
    val genderValue = when (gender) {
        1 -> Gender.MALE
        2 -> Gender.FEMALE
        else -> Gender.PREFER_NOT_SAY
    }

    val id = nationalId
    val subscribedNewsletter = isSubscribedByEmail
    // optInClub and memberClub are both read from isBeautyClubMember.
    val optInClub = isBeautyClubMember
    val store = favoriteStoreId
    val memberClub = isBeautyClubMember
    val wpsub = isSubscribedByWhatsapp
    val cid = constructorUserId
    val uid = bcUserId

    return User(
        userId,
        number,
        userEmail,
        name,
        last,
        phone,
        birthdayValue,
        genderValue,
        id,
        subscribedNewsletter,
        memberClub,
        store,
        wpsub,
        optInClub,
        cid,
        uid
    )
}

fun VerificationCodeResponse.toValidityInfo(): VerificationCode {
    val expiration = DateParsers.parseTimestamp(expirationDate)
    // resendDate is optional; expirationDate is always parsed.
    val resend = resendDate?.let { DateParsers.parseTimestamp(it) }
    // A null validated flag leaves the status null instead of marking the code invalid.
    val status = when (isValidated) {
        true -> VerificationStatus.VALID
        false -> VerificationStatus.INVALID
        else -> null
    }
    return VerificationCode(expiration, status, resend)
}
