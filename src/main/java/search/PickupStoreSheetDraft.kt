/*
 * Value bundle of filters, category filters, and min and max price as text.
 */
package search

data class PickupStoreSheetDraft(
    val filters: List<Any?>,
    val categoryFilters: List<Any?>,
    val priceMin: String,
    val priceMax: String,
)
