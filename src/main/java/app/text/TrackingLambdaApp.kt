package app.text

import app.analytics2.AddToCartEventParams
import app.analytics2.SearchEventParams
import app.analytics2.SelectContentEventParams
import app.analytics2.ViewItemEventParams
import app.analytics2.ViewSearchResultsEventParams
import io.constructor.core.ConstructorIo
import io.constructor.data.model.common.TrackingItem

/**
 * The app's kinds of the R8-merged TrackingLambda, moved here from TrackingLambda.kt (left out of
 * the build: its kind 0 is Compose's animated-panel internals): the search SDK's tracking of a
 * product viewed (1), search results loaded (2), a suggestion chosen (3), a conversion (4) and a
 * search submitted (any other kind).
 */
internal class TrackingLambda(
    private val type: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) {

    // type selects which tracking call is run
    fun execute(): Unit {
        when (type) {
            1 -> {
                val con = firstArg as ConstructorIo
                val params = secondArg as ViewItemEventParams
                // first() throws NoSuchElementException if items is empty.
                val item = params.items.first()
                con.trackItemDetailLoaded(item.itemName, item.itemId, item.itemVariant)
            }
            2 -> {
                val con = firstArg as ConstructorIo
                val params = secondArg as ViewSearchResultsEventParams
                val term = params.searchTerm
                val results = params.countResults
                // Only name and id are passed; the other two TrackingItem fields are always null.
                val trackingItems = params.items.map { TrackingItem(it.itemName, it.itemId, null, null) }
                con.trackSearchResultsLoaded(term, results, trackingItems.toTypedArray())
            }
            3 -> {
                val con = firstArg as ConstructorIo
                val params = secondArg as SelectContentEventParams
                // A null searchQuery is sent as an empty string.
                con.trackAutocompleteSelect(params.itemId, params.searchQuery ?: "", "Search Suggestions")
            }
            4 -> {
                // Argument order is reversed here: params come first and ConstructorIo second.
                val items = firstArg as AddToCartEventParams
                val con = secondArg as ConstructorIo
                // One conversion is tracked per cart item, so an empty list tracks nothing.
                for (item in items.items) {
                    val name = item.itemName
                    val id = item.itemId
                    val variant = item.itemVariant
                    val price = item.price
                    // A missing search term is sent as "TERM_UNKNOWN".
                    val term = items.searchTerm ?: "TERM_UNKNOWN"
                    con.trackConversion(name, id, variant, price, term, "Products")
                }
            }
            else -> {
                // Every type not matched above, including negative values, is handled as a search
                // submit.
                val con = firstArg as ConstructorIo
                val params = secondArg as SearchEventParams
                con.trackSearchSubmit(params.searchTerm, params.searchQuery ?: "", null)
            }
        }
    }
}
