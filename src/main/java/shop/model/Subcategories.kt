/*
 * Pairs a category id with a category name that may be null.
 */
package shop.model

data class Subcategories(val categoryId: String,
                         val categoryName: String?)
