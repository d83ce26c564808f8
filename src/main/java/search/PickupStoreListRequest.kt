/*
 * Store ids to list, an optional highlighted id, and whether clearing is offered.
 */
package search

data class PickupStoreListRequest(
    val storeIds: List<String>,
    val highlightedStoreId: String?,
    val offersClear: Boolean,
)
