/*
 * Builds a table from each PaymentMethod ordinal to case numbers 1 to 4 for CREDIT_CARD, PIX,
 * PAYPAL and OXXO_CASH. Slots for any other constants stay 0. A listed constant that is absent at
 * run time raises NoSuchFieldError, which is caught, so its slot stays 0 as well.
 */
package app.basket;

import shop.model.PaymentMethod;

public abstract class PaymentMethodSwitchMap {
    public static final int[] $SwitchMap$shop$model$PaymentMethod;

    static {
        int[] iArr = new int[PaymentMethod.values().length];
        try {
            iArr[PaymentMethod.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PaymentMethod.PIX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PaymentMethod.PAYPAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PaymentMethod.OXXO_CASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$shop$model$PaymentMethod = iArr;
    }
}
