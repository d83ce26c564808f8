/*
 * Ten payment methods, from CREDIT_CARD to APLAZO. getEntries returns the cached constants in
 * declaration order, and their ordinals follow that order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentMethod {
    CREDIT_CARD,
    PIX,
    PAYPAL,
    VOUCHER,
    GIFT_CARD,
    SHIPAY_MERCADOPAGO,
    BOLETO,
    OXXO_CASH,
    SPEI,
    APLAZO;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentMethod> getEntries() {
        return entries;
    }
}
