/*
 * Reports a click on one result to the Constructor.io client, picking the call by the scene number
 * in kind; every branch reads only the first item.
 */
package app.analytics3

import app.analytics2.SelectItemEventParams
import io.constructor.core.ConstructorIo

class ResultClickTracker(sceneType: Int, constructorIo: ConstructorIo, selectItems: SelectItemEventParams) {

    val kind = sceneType
    val client = constructorIo
    val state = selectItems

    fun track() {
        // 0 is a generic click, 1 a search click, 2 a browse click, and any other value a
        // recommendation click.
        when (kind) {
            0 -> {
                // first() throws on an empty items list, so at least one item is required.
                val name = state.items.first().itemName
                val id = state.items.first().itemId
                val variant = state.items.first().itemVariant
                client.trackGenericResultClick(name, id, variant)
            }
            1 -> {
                val name = state.items.first().itemName
                val id = state.items.first().itemId
                val variant = state.items.first().itemVariant
                val searchTerm = state.searchTerm ?: ""
                val resultId = state.resultId
                // A null searchTerm is sent as an empty string, and the section is fixed to
                // Products.
                client.trackSearchResultClick(name, id, variant, searchTerm, "Products", resultId)
            }
            2 -> {
                // Browse clicks need a filter name, a filter value and a position; without any of
                // them nothing is sent.
                if (!state.filterName.isNullOrEmpty() && !state.filterValue.isNullOrEmpty() && state.position != null) {
                    val filterName = state.filterName
                    val filterValue = state.filterValue
                    val itemId = state.items.first().itemId
                    val itemVariant = state.items.first().itemVariant ?: state.items.first().itemId
                    val position = state.position!!
                    val resultId = state.resultId
                    client.trackBrowseResultClick(filterName!!, filterValue!!, itemId, itemVariant, position, null, resultId)
                }
            }
            else -> {
                if (!state.showcaseId.isNullOrEmpty()) {
                    val section = state.showcaseId
                    // A missing showcaseId skips the event; the item's own showcaseId, or an empty
                    // string, is passed as the model.
                    val model = state.items.first().showcaseId ?: ""
                    val itemId = state.items.first().itemId
                    val itemVariant = state.items.first().itemVariant
                    val resultId = state.resultId
                    client.trackRecommendationResultClick(section!!, model, itemId, itemVariant, null, resultId)
                }
            }
        }
    }
}
