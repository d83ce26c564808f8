/*
 * Two registration modes, REGISTRATION and UPDATE; getEntries returns the entry list cached when
 * the class is loaded.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RegistrationType {
    REGISTRATION,
    UPDATE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RegistrationType> getEntries() {
        return $ENTRIES;
    }
}
