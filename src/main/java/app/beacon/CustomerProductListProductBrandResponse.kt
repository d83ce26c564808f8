/*
 * Parses a product's brand reference, holding its id and display name.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class CustomerProductListProductBrandResponse(
  @SerializedName("id")
  val id : String,
  @SerializedName("name")
  val name : String
)
