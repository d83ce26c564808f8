/*
 * Partial user profile update in which every field defaults to null, so a value built with named
 * arguments carries only the fields given.
 */
package shop.model

data class UserUpdate(
    val firstName: String? = null,
    val lastName: String? = null,
    val gender: Gender2? = null,
    val phone: String? = null,
    val email: String? = null,
    val optInNewsletter: Boolean? = null,
    val optInLoyalty: Boolean? = null,
    val isSubscribedByWhatsapp:Boolean? = null
)
