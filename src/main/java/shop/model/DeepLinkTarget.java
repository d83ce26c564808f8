/*
 * Pairs two deep-link targets with fixed string keys, which getKey returns; getEntries returns the
 * entry list cached at class load.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DeepLinkTarget {
    CheckoutPayment("checkoutPayment"),
    MyOrders("myOrders");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DeepLinkTarget> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    @NotNull
    private final String key;

    /**
     * A lookup by key has to compare getKey rather than name(), since name() gives
     * 'CheckoutPayment' while the key is 'checkoutPayment'.
     */
    DeepLinkTarget(String key) {
        this.key = key;
    }

}
