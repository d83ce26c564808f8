/*
 * Parses inventory flags for a product, telling whether it can be ordered, preordered or
 * backordered.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

data class CustomerProductListProductInventoryResponse(
  @SerializedName("orderable")
  val orderable: Boolean,

  @SerializedName("preorderable")
  val preorderable : Boolean,

  @SerializedName("backorderable")
  val backorderable : Boolean
)
