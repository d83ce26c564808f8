/*
 * Holds one ordinal-indexed table that numbers CREDIT_CARD, PIX, PAYPAL and OXXO_CASH as 1 to 4,
 * the same numbering ErrorSwitchMappings gives PaymentMethod. Any other ordinal maps to 0, and
 * each entry is guarded separately against a constant absent at run time.
 */
package app.checkout3;

import shop.model.PaymentMethod;

public abstract class PaymentMethodMappings {
    public static final int[] $SwitchMap$shop$model$PaymentMethod;

    static {
        int[] methods = new int[PaymentMethod.values().length];
        try {
            methods[PaymentMethod.CREDIT_CARD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            methods[PaymentMethod.PIX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            methods[PaymentMethod.PAYPAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            methods[PaymentMethod.OXXO_CASH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$shop$model$PaymentMethod = methods;
    }
}
