/*
 * Navigation action carrying a category id and an optional name.
 */
package app.feed2

internal data class ToCategoryResult(
    @JvmField val id: String,
    @JvmField val name: String?,
) : ShoppingNavAction
