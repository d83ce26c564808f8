/*
 * Two selection modes, AUTO and MANUAL, with getEntries returning one EnumEntries list created
 * when the enum loads.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SelectionMode {
    AUTO,
    MANUAL;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SelectionMode> getEntries() {
        return $ENTRIES;
    }
}
