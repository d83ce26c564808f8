/*
 * Holds a search-results analytics event's term, result count and items, with hashCode and
 * toString written out by hand.
 */
package app.analytics2

import app.task.AnalyticsEventParams

data class ViewSearchResultsEventParams(
    val countResults: Int,
    val searchTerm: String,
    val items: ArrayList<ItemEventParams>
) : AnalyticsEventParams(AnalyticsEvent2.VIEW_SEARCH_RESULTS) {

    // Hashed and printed in searchTerm, items, countResults order rather than constructor order.
    override fun hashCode(): Int {
        var result = searchTerm.hashCode()
        result = 31 * result + items.hashCode()
        // The hash uses the same three fields that the generated equals compares, so equal
        // instances still hash alike.
        return 31 * result + countResults.hashCode()
    }

    override fun toString(): String =
        "ViewSearchResultsEventParams(searchTerm=$searchTerm, items=$items, countResults=$countResults)"
}
