package app.beacon

import kh.SerializedName

/**
 * Request to create a new wishlist
 */
data class CreateWishlistDataRequest(
  @SerializedName("type")
  val type: String = "wish_list",
  @SerializedName("public")
  val `public`: Boolean = false
)
