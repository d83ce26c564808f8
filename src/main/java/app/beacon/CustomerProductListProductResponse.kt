/*
 * Parses the product nested in a list item; every field is nullable, and images come grouped by
 * view type beside inventory records.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class CustomerProductListProductResponse(
  @SerializedName("id")
  val id : String?,

  @SerializedName("name")
  val name : String?,

  @SerializedName("price")
  val price : Float?,
  @SerializedName("image_groups")
  val imageGroups : List<CustomerProductListImageGroupResponse>?,

  @SerializedName("inventories")
  val inventories : List<CustomerProductListProductInventoryResponse>?
)
