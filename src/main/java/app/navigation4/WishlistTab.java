/*
 * Wishlist entry of the bottom navigation tabs, built from the route "wishlist_graph", a title
 * string, and selected and unselected icons.
 */
package app.navigation4;

import latam.valnodor.R;

public final class WishlistTab extends AutoSelectEventData {
    public static final WishlistTab INSTANCE = new WishlistTab("wishlist_graph", R.string.bottom_tab_wishlist_title,
            R.drawable.ic_wishlist_filled, R.drawable.ic_wishlist);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two WishlistTab objects are equal even if built with different arguments, because only
        // the type is checked. hashCode returns a constant to match.
        if (!(other instanceof WishlistTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 125758837;
    }

    @Override
    public final String toString() {
        return "Wishlist";
    }

    public WishlistTab(String route, int titleRes, int selectedIcon, int unselectedIcon) {
        super(route, titleRes, selectedIcon, unselectedIcon);
    }
}
