/*
 * Four sort choices with MOST_USEFUL declared first, so its ordinal is zero; getEntries returns
 * the entry list built once from values() at class load.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SortOption {
    MOST_USEFUL,
    LOWER_TO_HIGHER,
    HIGHER_TO_LOWER,
    MOST_RECENT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SortOption> getEntries() {
        return $ENTRIES;
    }
}
