/*
 * Basket entry of the bottom navigation tabs, built from the route "basket_graph", a title string,
 * and filled and outline icons.
 */
package app.navigation4;

import latam.valnodor.R;

public final class BasketTab extends AutoSelectEventData {
    public static final BasketTab INSTANCE = new BasketTab("basket_graph", R.string.bottom_tab_basket_title,
            R.drawable.ic_basket_filled, R.drawable.ic_basket);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any BasketTab equals any other BasketTab, because route, title and icons are not
        // compared. The fixed hashCode below keeps hashing consistent with that.
        if (!(other instanceof BasketTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 432872822;
    }

    @Override
    public final String toString() {
        return "Basket";
    }

    public BasketTab(String route, int titleRes, int selectedIcon, int unselectedIcon) {
        super(route, titleRes, selectedIcon, unselectedIcon);
    }
}
