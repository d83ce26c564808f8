/*
 * One product image from an image group: its link, title and alt text.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class CustomerProductListProductImageResponse(
  @SerializedName("link")
  val link : String,
  @SerializedName("title")
  val title : String,
  @SerializedName("alt")
  val alt : String
)
