/*
 * Shopping entry of the bottom navigation tabs, built from the route "shopping_graph", a title
 * string, and filled and outline icons.
 */
package app.navigation4;

import latam.valnodor.R;

public final class ShoppingTab extends AutoSelectEventData {
    public static final ShoppingTab INSTANCE = new ShoppingTab("shopping_graph", R.string.bottom_tab_shopping_title,
            R.drawable.ic_shopping_filled, R.drawable.ic_shopping);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Being a ShoppingTab is enough for equality, so constructor arguments never affect it.
        // The hashCode is constant to stay consistent with equals.
        if (!(obj instanceof ShoppingTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 749938968;
    }

    @Override
    public final String toString() {
        return "Shopping";
    }

    public ShoppingTab(String route, int titleRes, int selectedIcon, int unselectedIcon) {
        super(route, titleRes, selectedIcon, unselectedIcon);
    }
}
