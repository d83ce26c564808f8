/*
 * Handles an autocomplete pick by logging a select-content event through the view model's
 * analytics service, then forwarding the query.
 */
package search

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import app.analytics2.SelectContentEventParams

class AutocompleteClickReference(
    private val viewModel: SearchViewModel,
    private val onSelected: (String) -> Unit,
) : (String, String) -> Unit {
    override fun invoke(query: String, selectedItem: String) {
        viewModel.analyticsService.track(
            AnalyticsEvent(
                AnalyticsEvent2.SELECT_CONTENT,
                SelectContentEventParams("search_result", query, selectedItem)
            )
        )
        // Only the query reaches the callback; the selected item is used just for tracking.
        onSelected(query)
    }
}
