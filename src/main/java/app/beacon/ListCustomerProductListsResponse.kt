/*
 * Wraps the lists returned for a customer, with a count and nullable data array.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class ListCustomerProductListsResponse(
  @SerializedName("count")
  val count: Int,

  @SerializedName("data")
  val data: List<CustomerProductListResponse>?
)
