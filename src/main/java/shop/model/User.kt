/*
 * Profile data for a signed-in customer, with contact, personal, store and opt-in fields.
 */
package shop.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class User(
    val id: String,
    val customerNumber: String?,
    val email: String,
    val firstName: String,
    val lastName: String,
    val phone: String?,
    val birthday: Date?,
    val gender: Gender2,
    val document: String?,
    val optInNewsletter: Boolean?,
    val isBeautyClubMember: Boolean?,
    val favoriteStoreId: String?,
    val isSubscribedByWhatsapp: Boolean?,
    @SerializedName(value = "optInLoyalty", alternate = ["optInBeautyClub"])
    val optInLoyalty: Boolean,
    val constructorUserId: String?,
    val bcUserId: String?
)
