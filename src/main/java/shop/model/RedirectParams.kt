/*
 * Carries the optional targets of a navigation: product, search term, category and subcategory,
 * brand, sort order, a zenlerix key/value pair, landing page, external URL and highlight text.
 * Every field defaults to null, so callers pass only the ones they set by name. Equality compares
 * all thirteen fields. hashCode and toString also include an internalParams position, which is not
 * a property here.
 */
package shop.model

/**
 * Parâmetros de redirecionamento.
 */
class RedirectParams(
    val productId: String? = null,
    val searchTerm: String? = null,
    val categoryId: String? = null,
    val categoryName: String? = null,
    val subcategoryId: String? = null,
    val brandId: String? = null,
    val brandName: String? = null,
    val sortBy: ProductSort? = null,
    val zenlerixKey: String? = null,
    val zenlerixValue: String? = null,
    val landingPageId: String? = null,
    val externalUrl: String? = null,
    val highlightContent: String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two instances built with no arguments are equal, since every field is null on both
        // sides. sortBy is compared with the equals of ProductSort.
        return other is RedirectParams &&
            productId == other.productId &&
            searchTerm == other.searchTerm &&
            categoryId == other.categoryId &&
            categoryName == other.categoryName &&
            subcategoryId == other.subcategoryId &&
            brandId == other.brandId &&
            brandName == other.brandName &&
            sortBy == other.sortBy &&
            zenlerixKey == other.zenlerixKey &&
            zenlerixValue == other.zenlerixValue &&
            landingPageId == other.landingPageId &&
            externalUrl == other.externalUrl &&
            highlightContent == other.highlightContent
    }

    override fun hashCode(): Int {
        // For an instance with all fields null, every step multiplies 0 and adds 0, so the hash is
        // 0.
        var result = productId?.hashCode() ?: 0
        result = 31 * result + (searchTerm?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (subcategoryId?.hashCode() ?: 0)
        result = 31 * result + (brandId?.hashCode() ?: 0)
        result = 31 * result + (brandName?.hashCode() ?: 0)
        result = 31 * result + (sortBy?.hashCode() ?: 0)
        result = 31 * result + (zenlerixKey?.hashCode() ?: 0)
        result = 31 * result + (zenlerixValue?.hashCode() ?: 0)
        result = 31 * result + (landingPageId?.hashCode() ?: 0)
        result = 31 * result + (externalUrl?.hashCode() ?: 0)
        // internalParams is always null
        result = 31 * result
        result = 31 * result + (highlightContent?.hashCode() ?: 0)
        return result
    }

    /**
     * internalParams=null is fixed text here and does not reflect any property.
     */
    override fun toString(): String =
        "RedirectParams(productId=$productId, searchTerm=$searchTerm, categoryId=$categoryId, categoryName=$categoryName, subcategoryId=$subcategoryId, brandId=$brandId, brandName=$brandName, sortBy=$sortBy, zenlerixKey=$zenlerixKey, zenlerixValue=$zenlerixValue, landingPageId=$landingPageId, externalUrl=$externalUrl, internalParams=null, highlightContent=$highlightContent)"
}
