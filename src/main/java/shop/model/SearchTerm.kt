/*
 * Wraps one search term as a required string.
 */
package shop.model

data class SearchTerm(
    val term: String,
)
