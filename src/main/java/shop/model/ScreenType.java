/*
 * Two screen kinds, CART and PRODUCT_DETAILS, with getEntries returning the cached list of both in
 * declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ScreenType {
    CART,
    PRODUCT_DETAILS;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ScreenType> getEntries() {
        return entries;
    }
}
