/*
 * Request body for adding a product to a list; type defaults to "product".
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class AddProductToWishlistDataRequest(
  @SerializedName("product_id")
  val productId: String,
  @SerializedName("type")
  val type : String = "product"
)
