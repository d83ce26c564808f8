/*
 * Pairs a filter id with an optional SearchFilterList and SearchFilterRange; equality, hashing and
 * text are generated from all three.
 */
package shop.model

data class SearchFilter(
    val id: String,
    val list: SearchFilterList?,
    val range: SearchFilterRange?,
)
