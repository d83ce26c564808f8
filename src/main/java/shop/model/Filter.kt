/*
 * Pairs a filter id with an optional filter attribute type.
 */
package shop.model

data class Filter(
    val id: String,
    val type: FilterAttribute?
)
