/*
 * Details of an item picked from a listing, tied to SELECT_ITEM; only the list name, the items and
 * the listing type are required.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class SelectItemEventParams(
    val itemListName: String,
    val items: List<ItemEventParams>,
    val searchTerm: String?,
    val resultId: String?,
    val showcaseId: String?,
    val filterName: String?,
    val filterValue: String?,
    val position: Int?,
    val type: ListingType
) : AnalyticsEventParams(
    event = AnalyticsEvent2.SELECT_ITEM
)
