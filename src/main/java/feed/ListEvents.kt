package feed

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SectionType
import app.analytics2.ViewItemListEventParams
import app.feed2.AnalyticsSource
import app.feed2.toAnalyticsItem
import shop.model.ProductSearch

// The listings' list events (missing altogether; written from the search and collection loaders' calls).

/** A listing's name in the analytics: its source, then what it lists ("Search:labial"). */
fun buildListName(value: String, source: AnalyticsSource): String = "${source.analyticsId}:$value"

/** The view_item_list event of a search's products. */
fun itemListEvent(listName: String, products: List<ProductSearch>): AnalyticsEvent =
    sectionItemListEvent(listName, products, null, null, SectionType.PRODUCT_LIST)

/** The view_item_list event of a section's products (a collection: its key and value as the filter). */
fun sectionItemListEvent(
    listName: String,
    products: List<ProductSearch>,
    filterName: String?,
    filterValue: String?,
    type: SectionType,
): AnalyticsEvent = AnalyticsEvent(
    AnalyticsEvent2.VIEW_ITEM_LIST,
    ViewItemListEventParams(
        itemListName = listName,
        items = ArrayList(products.map { it.toAnalyticsItem(listName) }),
        filterName = filterName,
        filterValue = filterValue,
        listType = type,
    ),
)
