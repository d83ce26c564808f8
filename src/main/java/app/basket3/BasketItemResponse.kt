/*
 * Gson maps one basket line item from JSON onto this immutable value class, and BasketResponse
 * carries a list of them as productItems. The SerializedName strings, not the Kotlin property
 * names, decide which JSON keys bind. Only itemId, productId and isBeautyClubItem have non-null
 * types. Gson fills fields by reflection without running Kotlin's null checks, so a missing key
 * can still leave those strings null and the flag false.
 */
package app.basket3

import app.catalog.filter.ProductDetailsImageGroupResponse
import app.shopping.ShoppingProductBrandResponse
import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from their keys, such as variationName for c_skuName and isGiftWrap for
 * c_isGifWrap, so a property can be renamed freely while its annotation string must keep matching
 * the payload. Money fields are Float, and counts are Int. The nested image groups and brand reuse
 * response types from the catalog and shopping packages, so changing those classes changes how
 * this item parses.
 */
data class BasketItemResponse(
    @SerializedName("item_id") val itemId: String,
    @SerializedName("product_id") val productId: String,
    @SerializedName("c_master_product_id") val masterProductId: String?,

    @SerializedName("product_name") val productName: String?,
    @SerializedName("c_master_name") val masterName: String?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("price") val price: Float?,
    @SerializedName("price_after_item_discount") val priceAfterItemDiscount: Float?,
    @SerializedName("c_currentBasePrice") val currentBasePrice: Float?,
    @SerializedName("price_adjustments") val priceAdjustments: List<BasketProductItemPriceAdjustmentResponse>?,
    @SerializedName("c_isBeautyClubItem") val isBeautyClubItem: Boolean,
    @SerializedName("c_numberOfPoints") val numberOfPoints: Int?,
    @SerializedName("c_shouldAnimateAutomaticGift") val shouldAnimateAutomaticGift: Boolean?,
    @SerializedName("c_brand") val brand: ShoppingProductBrandResponse?,

    @SerializedName("c_image_groups") val imageGroups: List<ProductDetailsImageGroupResponse>?,
    @SerializedName("c_skuName") val variationName: String?,
    @SerializedName("item_text") val itemText: String?,
    @SerializedName("bonus_discount_line_item_id") val bonusDiscountLineItemId: String?,
    @SerializedName("bonus_product_line_item") val bonusProductLineItem: Boolean?,
    @SerializedName("c_expiration_bazar_tag") val expirationBazarTag: String?,
    @SerializedName("c_out_of_stock") val outOfStock: Boolean?,
    @SerializedName("c_out_of_stock_message") val outOfStockMessage: String?,
    @SerializedName("c_primary_category_display_name") val primaryCategoryName: String?,
    @SerializedName("c_categories") val categoriesResponse: List<CategoriesResponse>?,
    @SerializedName("c_isGifWrap") val isGiftWrap: Boolean?,
    @SerializedName("c_totalReturnedQty") val totalReturnedQuantity: Int?,
    @SerializedName("c_refundedAmount") val refundedAmount: Float?,
    @SerializedName("c_quantityConfirmed") val quantityConfirmed: Int?,
    @SerializedName("c_grossPriceConfirmed") val grossPriceConfirmed: Float?,
    @SerializedName("c_proratedDiscounts") val cProratedDiscounts: List<DiscountResponse>?
)
