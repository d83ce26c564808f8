/*
 * Names three markers, the cursor and the selection start and end; getEntries returns the entry
 * list built once at class load.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SelectionMarker {
    Cursor,
    SelectionStart,
    SelectionEnd;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SelectionMarker> getEntries() {
        return $ENTRIES;
    }
}
