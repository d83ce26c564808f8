/*
 * Five sort orders, from BEST_SELLER_DESC to CREATION_DESC. getEntries returns the cached
 * constants in declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ListingSortOrder {
    BEST_SELLER_DESC,
    PRICE_ASC,
    PRICE_DESC,
    DISCOUNT_DESC,
    CREATION_DESC;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ListingSortOrder> getEntries() {
        return entries;
    }
}
