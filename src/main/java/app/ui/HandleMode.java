/*
 * Names three handle states, none, selection and cursor; getEntries returns the entry list built
 * once from values() when the class loads.
 */
package app.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum HandleMode {
    None,
    Selection,
    Cursor;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HandleMode> getEntries() {
        return $ENTRIES;
    }
}
