/*
 * Gson model of a bonus product, with its brand, image groups, product id and a SKU name exposed
 * as variationName. Every field is nullable.
 */
package app.basket3

import app.catalog.filter.ProductDetailsImageGroupResponse
import app.shopping.ShoppingProductBrandResponse
import com.google.gson.annotations.SerializedName

data class CustomBonusItemResponse(
    @SerializedName("c_brand")
    val brand: ShoppingProductBrandResponse?,
    @SerializedName("c_image_groups")
    val imageGroups: List<ProductDetailsImageGroupResponse>?,
    @SerializedName("c_skuName")
    val variationName: String?,
    @SerializedName("productId")
    val productId: String?
)
