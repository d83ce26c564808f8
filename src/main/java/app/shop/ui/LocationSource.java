/*
 * Lists three location origins. getEntries returns the entries list that is built once from
 * values() when the class initialises.
 */
package app.shop.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LocationSource {
    DEVICE,
    DEFAULT,
    ADDRESS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LocationSource> getEntries() {
        return $ENTRIES;
    }
}
