/*
 * Error set whose only member is INVALID_VERIFICATION_CODE; getEntries returns a one-element entry
 * list cached at class load.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VerificationError {
    INVALID_VERIFICATION_CODE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VerificationError> getEntries() {
        return $ENTRIES;
    }
}
