/*
 * Pairs a required title with a required description as a plain value.
 */
package shop.model

data class TextItem(val title:String, val description:String)
