/*
 * Fetches Constructor autocomplete results for the query and splits them by section name. "Search
 * Suggestions" gives plain strings and "Products" gives products, dropping any that toProduct
 * rejects. A missing section becomes an empty list, so the Autocomplete fields are never null.
 */
package app.search2

import app.catalog.filter.toProduct
import io.constructor.core.ConstructorIo
import shop.model.Autocomplete

class SearchSuggestionsFetchLambda(
    private val constructorIo: ConstructorIo,
    private val query: String
) : suspend () -> Any {
        override suspend operator fun invoke(): Any {
                val response =
                    constructorIo.getAutocompleteResultsCRT(query)
                val suggestions =
                    response.sections?.get("Search Suggestions")
                val products =
                    response.sections?.get("Products")
                return Autocomplete(
                    searchSuggestions = suggestions?.map { it.value }
                        ?: listOf(),
                    productSuggestions = products?.mapNotNull { toProduct(it) }
                        ?: listOf(),
                )
        }
}
