/*
 * Holds product listing filters and sort order, and most fields are var so they can change after
 * creation.
 */
package shop.model

data class ShoppingFilterParams(
  var minPrice: String?,
  var maxPrice: String?,
  var discountIds: List<Any?>,
  var sortBy: ListingSortOrder,
  val start: Int,
  var categoryId: String?,
  var brandIds: List<String>?,
  var customFilters: List<ProductCustomFilter>) {

  override fun toString(): String {
    // The text reports keepOutOfSales=false, a constant that has no matching property.
    return "ShoppingFilterParams(minPrice=$minPrice, maxPrice=$maxPrice, discountIds=$discountIds, sortBy=$sortBy, start=$start, categoryId=$categoryId, brandIds=$brandIds, keepOutOfSales=false, customFilters=$customFilters)"
  }

  // keepOutOfSales is always false but still takes part in the hash
  override fun hashCode(): Int {
    // Null fields add 0, so if min and max are both null the result is still 0 at this point.
    var result = minPrice?.hashCode() ?: 0
    result = result * 31 + (maxPrice?.hashCode() ?: 0)
    result = result * 31 + discountIds.hashCode()
    result = result * 31 + sortBy.hashCode()
    result = result * 31 + start
    result = result * 31 + (categoryId?.hashCode() ?: 0)
    result = result * 31 + (brandIds?.hashCode() ?: 0)
    // This constant term shifts every hash by the same amount, so objects that the data-class
    // equals finds equal still hash alike, and changing any var field changes the hash.
    result = result * 31 + false.hashCode()
    result = result * 31 + customFilters.hashCode()
    return result
  }
}
