/*
 * Five product list orderings with RELEVANCE declared first, so its ordinal is zero; getEntries
 * returns the entry list built once from values().
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductSort {
    RELEVANCE,
    LOWEST_PRICE,
    BIGGEST_PRICE,
    NEW,
    BIGGEST_DISCOUNT_RATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ProductSort> getEntries() {
        return $ENTRIES;
    }
}
