/*
 * Wraps a single label string as a value-compared data class.
 */
package shop.model

data class SearchLink(val label: String)
