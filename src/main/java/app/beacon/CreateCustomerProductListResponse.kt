package app.beacon

import com.google.gson.annotations.SerializedName

/**
 * Response from creating a product list
 */
data class CreateCustomerProductListResponse(
  @SerializedName("id")
  val id: String
)
