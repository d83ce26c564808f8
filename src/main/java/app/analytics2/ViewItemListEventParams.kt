/*
 * Listing details for VIEW_ITEM_LIST; only the list name, the items and the section type are
 * required, and the tracker sends none of them to AppsFlyer.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class ViewItemListEventParams(
    val itemListName: String,
    val items: ArrayList<ItemEventParams>,
    val showcaseId: String? = null,
    val filterName: String? = null,
    val filterValue: String? = null,
    val listType: SectionType,
) : AnalyticsEventParams(
    event = AnalyticsEvent2.VIEW_ITEM_LIST
)
