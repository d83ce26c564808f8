/*
 * Lists the four checkout stages in order, ordinals 0 to 3, and caches their entries list once.
 */
package app.basket;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CheckoutStep {
    BASKET,
    SHIPPING,
    PAYMENT,
    DONE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CheckoutStep> getEntries() {
        return $ENTRIES;
    }
}
