package model

import shop.model.ProductVariant

/**
 * A product with variants as the product page's content reads it (missing altogether; written from its reads in
 * ProductDetailContent): the variants the variant row shows, the chosen variant's code, and its swatches and variant
 * information where a product has them.
 */
interface VariantProduct {
    val variants: List<ProductVariant>?
    val variantCode: String?
    val swatches: List<*>?
    val variantInfo: Any?
}
