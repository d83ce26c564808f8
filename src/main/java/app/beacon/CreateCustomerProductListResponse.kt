package app.beacon

import kh.SerializedName

/**
 * Response from creating a product list
 */
data class CreateCustomerProductListResponse(
  @SerializedName("id")
  val id: String
)
