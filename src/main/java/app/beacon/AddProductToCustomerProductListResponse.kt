/*
 * Parses the reply from adding an item, mapping JSON "id" to itemId.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class AddProductToCustomerProductListResponse(
  @SerializedName("id")
  val itemId : String,
  @SerializedName("product_id")
  val productId : String
)
