/*
 * Names four product-list tabs. getEntries returns a list built once, and mode maps each tab to
 * the ProductSource used by analytics.
 */
package app.shop.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductListTab {
    FAVORITE,
    PRODUCT,
    BASKET,
    PICKUP_FILTER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ProductListTab> getEntries() {
        return $ENTRIES;
    }

    /** The list a store search came from, as the store analytics events name it. */
    @NotNull
    public final app.analytics2.ProductSource mode() {
        // BASKET maps to CHECKOUT. FAVORITE, and any constant not named here, falls to the default
        // FAVORITE source.
        switch (this) {
            case PRODUCT:
                return app.analytics2.ProductSource.PRODUCT;
            case BASKET:
                return app.analytics2.ProductSource.CHECKOUT;
            case PICKUP_FILTER:
                return app.analytics2.ProductSource.PLP_FILTER;
            default:
                return app.analytics2.ProductSource.FAVORITE;
        }
    }
}
