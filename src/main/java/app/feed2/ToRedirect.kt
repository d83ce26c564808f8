/*
 * Navigation action wrapping a single Redirect2 value.
 */
package app.feed2

import shop.model.Redirect2

internal data class ToRedirect(
    @JvmField val redirect: Redirect2,
) : ShoppingNavAction
