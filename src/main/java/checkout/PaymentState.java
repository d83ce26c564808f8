/*
 * Lists the two payment states, in declaration order.
 */
package checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentState {
    PAYMENT,
    DELIVERY_UNAVAILABLE;

    /**
     * Built once from values() at class load, so getEntries returns the same list every time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentState> getEntries() {
        return $ENTRIES;
    }
}
