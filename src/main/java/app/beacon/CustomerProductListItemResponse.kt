/*
 * Describes one entry of a customer product list as parsed by Gson, with the "c_" prefixed JSON
 * fields mapped to plain names.
 */
package app.beacon

import com.google.gson.annotations.SerializedName

/**
 * Every field but id is nullable, so an item may arrive without brand, prices or product.
 */
data class CustomerProductListItemResponse(
  @SerializedName("id")
  val id : String,
  @SerializedName("c_brand")
  val brand: CustomerProductListProductBrandResponse?,
  @SerializedName("c_price")
  val price: Float?,
  @SerializedName("c_currentBasePrice")
  val currentBasePrice: Float?,
  @SerializedName("c_master_name")
  val masterName: String?,
  @SerializedName("c_master_product_id")
  val masterProductId: String?,
  @SerializedName("product")
  val product: CustomerProductListProductResponse?
)
