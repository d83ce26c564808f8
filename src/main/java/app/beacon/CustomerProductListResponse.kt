/*
 * One customer product list with its id, type and items; items is null when absent.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class CustomerProductListResponse(
  @SerializedName("id")
  val id: String,

  @SerializedName("type")
  val type: String,

  @SerializedName("customer_product_list_items")
  val items: List<CustomerProductListItemResponse>?
)
