package app.shop.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductListTab {
    FAVORITE,
    PRODUCT,
    BASKET,
    PICKUP_FILTER;

    /**
     * Declaration order fixes the ordinals that the switch-map tables index by.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ProductListTab> getEntries() {
        return $ENTRIES;
    }
}
