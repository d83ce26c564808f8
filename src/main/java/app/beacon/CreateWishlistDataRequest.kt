package app.beacon

import com.google.gson.annotations.SerializedName

/**
 * Request to create a new wishlist
 */
data class CreateWishlistDataRequest(
  @SerializedName("type")
  val type: String = "wish_list",
  @SerializedName("public")
  val `public`: Boolean = false
)
