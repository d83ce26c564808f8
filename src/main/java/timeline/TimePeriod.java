/*
 * Three time periods; getEntries returns one EnumEntries list, built once from values() when the
 * class loads.
 */
package timeline;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TimePeriod {
    PAST,
    CURRENT,
    FUTURE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TimePeriod> getEntries() {
        return $ENTRIES;
    }
}
