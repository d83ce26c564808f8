/*
 * Two-value enum, CHIP and SHEET. getEntries returns an EnumEntries list built once from values()
 * in declaration order.
 */
package search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ChipKind {
    CHIP,
    SHEET;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ChipKind> getEntries() {
        return $ENTRIES;
    }
}
