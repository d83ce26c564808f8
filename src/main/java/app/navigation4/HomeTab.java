/*
 * Home entry of the bottom navigation tabs, built from the route "home_graph", a title string, and
 * selected and unselected icons.
 */
package app.navigation4;

import latam.valnodor.R;

public final class HomeTab extends AutoSelectEventData {
    public static final HomeTab INSTANCE = new HomeTab("home_graph", R.string.bottom_tab_home_title,
            R.drawable.ic_home_filled, R.drawable.ic_home);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the class is compared, so every HomeTab instance is equal to every other one. The
        // constant hashCode matches that rule.
        if (!(other instanceof HomeTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 496731279;
    }

    @Override
    public final String toString() {
        return "Home";
    }

    public HomeTab(String route, int titleRes, int selectedIcon, int unselectedIcon) {
        super(route, titleRes, selectedIcon, unselectedIcon);
    }
}
