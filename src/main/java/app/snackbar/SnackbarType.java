/*
 * Three snackbar kinds, ERROR, INFO and SUCCESS; getEntries returns the same EnumEntries each
 * time, built once from values() when the class is initialised.
 */
package app.snackbar;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SnackbarType {
    ERROR,
    INFO,
    SUCCESS;

    private static final EnumEntries<SnackbarType> $ENTRIES = EnumEntriesKt.enumEntries(SnackbarType.values());

    @NotNull
    public static EnumEntries<SnackbarType> getEntries() {
        return $ENTRIES;
    }
}
