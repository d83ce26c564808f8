/*
 * Callback that passes a selected PricedItem, plus an id taken from a back-stack entry's
 * arguments, to NavigationKt.saveStoreSelection, then returns Unit.INSTANCE. The entry and the
 * controller are captured at construction. The arguments are read each time invoke runs, so the id
 * is looked up at call time.
 */
package app.navigation5;

import android.os.BaseBundle;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import shop.model.PricedItem;

/**
 * Saves the chosen store for the product (case 1: the basket) named in this back-stack entry's
 * arguments.
 */
public final class ProductIdHandler implements Function1 {
    /**
     * Controller passed on to saveStoreSelection; this class never navigates on its own.
     */
    public final NavController $navigator;
    public final int $r8$classId;
    /**
     * Entry whose arguments supply the id; its arguments may be null.
     */
    public final NavBackStackEntry $navBackStackEntry;

    /**
     * Takes the controller before the entry but stores the id first. The id is fixed for the life
     * of the instance, so each handler always reads the same key.
     */
    public ProductIdHandler(NavController navigationView, NavBackStackEntry navBackStackEntry, int i) {
        this.$r8$classId = i;
        this.$navigator = navigationView;
        this.$navBackStackEntry = navBackStackEntry;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Every branch, default included, runs the same code but case 1, the basket's stores, which
        // reads the basket's id.
        switch (this.$r8$classId) {
            case 0:
                // The cast accepts null, so a null selection is passed on unchanged; an argument
                // that is not a PricedItem throws ClassCastException.
                PricedItem pricedItem = (PricedItem) obj;
                // If there is no arguments bundle, or the bundle has no productId entry, null is
                // passed as the id rather than failing here.
                BaseBundle bundle = this.$navBackStackEntry.getArguments();
                NavigationKt.saveStoreSelection(this.$navigator, pricedItem, bundle != null ? bundle.getString("productId") : null);
                return Unit.INSTANCE;
            case 1:
                PricedItem pricedItem2 = (PricedItem) obj;
                BaseBundle bundle2 = this.$navBackStackEntry.getArguments();
                // basket_select_store (NavGraphContent 26) is opened for the basket: its route fills basketId.
                NavigationKt.saveStoreSelection(this.$navigator, pricedItem2, bundle2 != null ? bundle2.getString("basketId") : null);
                return Unit.INSTANCE;
            case 2:
                PricedItem pricedItem3 = (PricedItem) obj;
                BaseBundle bundle3 = this.$navBackStackEntry.getArguments();
                NavigationKt.saveStoreSelection(this.$navigator, pricedItem3, bundle3 != null ? bundle3.getString("productId") : null);
                return Unit.INSTANCE;
            case 3:
                PricedItem pricedItem4 = (PricedItem) obj;
                BaseBundle bundle4 = this.$navBackStackEntry.getArguments();
                NavigationKt.saveStoreSelection(this.$navigator, pricedItem4, bundle4 != null ? bundle4.getString("productId") : null);
                return Unit.INSTANCE;
            case 4:
                PricedItem pricedItem5 = (PricedItem) obj;
                BaseBundle bundle5 = this.$navBackStackEntry.getArguments();
                NavigationKt.saveStoreSelection(this.$navigator, pricedItem5, bundle5 != null ? bundle5.getString("productId") : null);
                return Unit.INSTANCE;
            default:
                PricedItem pricedItem6 = (PricedItem) obj;
                BaseBundle bundle6 = this.$navBackStackEntry.getArguments();
                NavigationKt.saveStoreSelection(this.$navigator, pricedItem6, bundle6 != null ? bundle6.getString("productId") : null);
                return Unit.INSTANCE;
        }
    }
}
