/*
 * Gson-mapped model of one product variant with its id, optional prices, orderability and
 * variation values.
 */
package app.catalog.filter

import com.google.gson.annotations.SerializedName as b_2
/**
 * Nullable fields stay null when the JSON omits them.
 */
data class ProductDetailsVariantResponse (
    @b_2("product_id") val productId: String,
    @b_2("c_currentBasePrice") val currentBasePrice: Float?,
    @b_2("price") val price: Float?,
    @b_2("orderable") val orderable: Boolean,
    @b_2("variation_values") val variationValues: VariationValues?,
)
