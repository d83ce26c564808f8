/*
 * Three payment authorization outcomes: Error, Authorized and Pending; getEntries returns the
 * entry list cached at class load.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentAuthStatus {
    Error,
    Authorized,
    Pending;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentAuthStatus> getEntries() {
        return $ENTRIES;
    }
}
