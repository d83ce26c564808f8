/*
 * Fixed lists shared by payment code, all built once when the class initializes. They hold three
 * payment methods in the order CREDIT_CARD, PAYPAL, OXXO_CASH (PIX is not among them), an empty
 * list, two status strings and one brand string.
 */
package app.payment.constants;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import shop.model.PaymentMethod;

public abstract class PaymentConstants {
    public static final List paymentMethods;
    public static final EmptyList noItems;
    public static final List failureStatuses;
    public static final List blockedBrands;

    static {
        PaymentMethod[] paymentMethodArr = {PaymentMethod.CREDIT_CARD, PaymentMethod.PAYPAL, PaymentMethod.OXXO_CASH};
        paymentMethods = CollectionsKt.listOf(paymentMethodArr);
        noItems = EmptyList.INSTANCE;
        failureStatuses = CollectionsKt.listOf(new String[]{"failed", "replaced"});
        blockedBrands = CollectionsKt.listOf("CHANEL");
    }
}
