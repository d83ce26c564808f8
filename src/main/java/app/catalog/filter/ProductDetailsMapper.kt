package app.catalog.filter

import shop.model.Category
import shop.model.ProductAvailability
import shop.model.ProductDetailsWithVariant

/** The expand list the product screen loads a product with. */
const val PRODUCT_DETAILS_EXPAND = "availability,images,prices,variations,promotions,set_products,bundled_products"

/**
 * A product of the details endpoint as the product screen's [ProductDetailsWithVariant], on the
 * variant [variantId] (the product's default variant, else its first, else the product itself):
 * its name the master's (the endpoint's name is its default variant's, as a basket line is named by its master), its
 * price and stock the variant's, its images the first image group's links, its
 * categories the endpoint's category levels; each variant's variation values are the names of its
 * attributes' values (the variant holds their ids, the product's variation attributes their names).
 */
fun ProductDetailsResponse.toProductDetails(variantId: String?): ProductDetailsWithVariant {
    val id = variantId ?: defaultVariantId ?: variants?.firstOrNull()?.productId ?: this.id
    val variant = variants?.firstOrNull { it.productId == id }
    return ProductDetailsWithVariant(
        this.id, brand, brandId, masterName ?: name, variant?.price ?: price, variant?.currentBasePrice,
        listOfNotNull(shortDescription, longDescription), variant?.orderable ?: inventory?.orderable ?: false,
        listOfNotNull(usage), listOfNotNull(ingredients),
        imageGroups?.firstOrNull()?.images?.map { it.link }.orEmpty(), activeTagsArray.orEmpty(), null,
        productPromotions?.mapNotNull { it.promotionId }, primaryCategoryName, highlightedBrandCategoryDisplayName,
        categories?.map { Category(it.id.orEmpty(), it.categoryName.orEmpty(), null, null, false, null) },
        ProductAvailability(cncVariantFavoriteStoreAts?.available, enableClickAndCollect, cncVariantFavoriteStoreAts?.storeName),
        id, excludedPromotionMessage, inventory?.ats, availableInWarehouseQuantity,
        master?.masterId ?: this.id,
        variants.orEmpty().map { variant ->
            variant.copy(variationValues = variant.variationValues?.mapValues { (attribute, valueId) ->
                variationAttributes?.firstOrNull { it.id == attribute }?.values?.firstOrNull { it.value == valueId }?.name ?: valueId
            })
        },
        master?.link.orEmpty(), priceMax != null && priceMax != price,
        bundles,
    )
}
