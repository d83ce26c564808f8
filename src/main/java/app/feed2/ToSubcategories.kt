/*
 * Navigation action carrying a whole Category object rather than only an id.
 */
package app.feed2

import shop.model.Category

internal data class ToSubcategories(
    @JvmField val category: Category,
) : ShoppingNavAction
