/*
 * Groups plain text suggestions with product suggestions into one immutable value.
 */
package shop.model

data class Autocomplete(
    val searchSuggestions: List<String>,
    val productSuggestions: List<ProductSearch>
)
