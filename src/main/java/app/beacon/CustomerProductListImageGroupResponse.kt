/*
 * Groups product images under one view type, as parsed from a product's image_groups array.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class CustomerProductListImageGroupResponse(
  @SerializedName("view_type")
  val viewType : String,
  @SerializedName("images")
  val images : List<CustomerProductListProductImageResponse>
)
