/*
 * Eight filter kinds, from BRAND through PICKUP_STORE and ending with OTHER. getEntries returns
 * the cached constants in declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FilterType {
    BRAND,
    CATEGORY,
    PRICE,
    DISCOUNT,
    RATE,
    TAG,
    PICKUP_STORE,
    OTHER;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FilterType> getEntries() {
        return entries;
    }
}
