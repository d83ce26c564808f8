/*
 * Reports that a list of results was shown: kind 0 sends a browse results-loaded event, and any
 * other kind sends a recommendation view event.
 */
package app.analytics3

import app.analytics2.ViewItemListEventParams
import io.constructor.core.ConstructorIo
import io.constructor.data.model.common.TrackingItem

class ResultsLoadedTracker(sceneType: Int, viewItems: ViewItemListEventParams, constructorIo: ConstructorIo) {

    val kind = sceneType
    val state = viewItems
    val client = constructorIo

    fun track() {
        when (kind) {
            0 -> {
                val filterName = state.filterName
                val filterValue = state.filterValue
                val items = state.items
                // A null or empty filter name or value sends nothing; otherwise each item becomes
                // a TrackingItem with its last two fields null, and the count is the list size.
                if (!filterName.isNullOrEmpty() && !filterValue.isNullOrEmpty()) {
                    client.trackBrowseResultsLoaded(filterName, filterValue, items.map { TrackingItem(it.itemId, it.itemVariant, null, null) }.toTypedArray(), items.size)
                }
            }
            else -> {
                val showcaseId = state.showcaseId
                val items = state.items
                // Only item ids are sent here, and a missing showcaseId skips the event.
                if (!showcaseId.isNullOrEmpty()) {
                    client.trackRecommendationResultsView(showcaseId, items.map { it.itemId }.toTypedArray(), items.size)
                }
            }
        }
    }
}
