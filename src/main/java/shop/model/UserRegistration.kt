/*
 * Plain holder for the fields of a new user registration, including birthday, gender and two
 * opt-in flags.
 */
package shop.model

import java.util.Date

data class UserRegistration(
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val birthday: Date,
    val gender: Gender2,
    val document: String?,
    val email: String,
    val password: String,
    val optInLoyalty: Boolean,
    val optInNewsletter: Boolean
)
