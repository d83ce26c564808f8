/*
 * Two grouping keys, BRAND and CATEGORY, with getEntries returning the cached list of both in
 * declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum GroupingKey {
    BRAND,
    CATEGORY;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<GroupingKey> getEntries() {
        return entries;
    }
}
