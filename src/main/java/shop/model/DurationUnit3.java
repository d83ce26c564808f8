/*
 * Two duration units in mixed case, so name() returns "Hours" or "Days". getEntries returns both
 * in declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DurationUnit3 {
    Hours,
    Days;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DurationUnit3> getEntries() {
        return entries;
    }
}
