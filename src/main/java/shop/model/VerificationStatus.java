/*
 * Three verification states: VALID, INVALID and UNVERIFIED; getEntries returns the entry list
 * built once from values() when the class loads.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VerificationStatus {
    VALID,
    INVALID,
    UNVERIFIED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VerificationStatus> getEntries() {
        return $ENTRIES;
    }
}
