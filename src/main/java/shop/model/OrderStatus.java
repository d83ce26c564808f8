/*
 * Thirteen order states, from CREATED to RETURNED. getEntries returns them in declaration order,
 * so inserting a constant shifts the ordinal and list position of every later one.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OrderStatus {
    CREATED,
    PAID,
    PENDING_PAYMENT,
    ORDER_AUTHORIZED,
    BEING_PREPARED,
    AWAITING_CARRIER,
    INVOICED,
    SHIPPED,
    READY_FOR_PICKUP,
    OUT_FOR_DELIVERY,
    COMPLETED,
    CANCELED,
    RETURNED;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OrderStatus> getEntries() {
        return entries;
    }
}
