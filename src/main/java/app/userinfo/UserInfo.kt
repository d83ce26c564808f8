package app.userinfo

import java.util.Date
import shop.model.Gender2

/** The personal data the user-info form gives (toUserInfo). */
data class UserInfo(
    val firstName: String,
    val lastName: String,
    val phoneNumber: String?,
    val birthday: Date,
    val gender: Gender2,
    val document: String?,
    val email: String,
    val optInNewsletter: Boolean,
)
