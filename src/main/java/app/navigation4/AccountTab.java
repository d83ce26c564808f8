/*
 * Account entry of the bottom navigation tabs, built from the route "account_graph", a title
 * string, and selected and unselected icons.
 */
package app.navigation4;

import latam.valnodor.R;

public final class AccountTab extends AutoSelectEventData {
    public static final AccountTab INSTANCE = new AccountTab("account_graph", R.string.bottom_tab_account_title,
            R.drawable.ic_account_filled, R.drawable.ic_account);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on the class, so any two AccountTab objects match whatever their
        // constructor arguments. hashCode returns a constant so that it agrees with this.
        if (!(other instanceof AccountTab)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -310731651;
    }

    @Override
    public final String toString() {
        return "Account";
    }

    public AccountTab(String route, int titleRes, int selectedIcon, int unselectedIcon) {
        super(route, titleRes, selectedIcon, unselectedIcon);
    }
}
