/*
 * Four time units declared from seconds to days, so ordinal order follows unit size; getEntries
 * returns the entry list cached at class load.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DurationUnit2 {
    SECONDS,
    MINUTES,
    HOURS,
    DAYS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DurationUnit2> getEntries() {
        return $ENTRIES;
    }
}
