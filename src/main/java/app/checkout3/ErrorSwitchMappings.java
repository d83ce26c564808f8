/*
 * Builds two lookup tables indexed by enum ordinal, so that code can branch on small ints. One
 * numbers the PaymentMethod constants CREDIT_CARD, PIX, PAYPAL and OXXO_CASH as 1 to 4; the other
 * numbers six CheckoutError constants as 1 to 6. Any ordinal not listed stays 0.
 */
package app.checkout3;

import shop.model.CheckoutError;
import shop.model.PaymentMethod;

public abstract class ErrorSwitchMappings {
    public static final int[] $SwitchMap$shop$model$PaymentMethod;
    public static final int[] $SwitchMap$shop$model$CheckoutError;

    static {
        // Sized from values().length, so every ordinal of the enum as loaded at run time is a
        // valid index.
        int[] methods = new int[PaymentMethod.values().length];
        try {
            // Each assignment has its own catch, so a constant absent from the enum at run time
            // only leaves its slot at 0 while the remaining entries still get filled.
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
        int[] errors = new int[CheckoutError.values().length];
        try {
            errors[CheckoutError.PlaceOrderPrepaidDoesNotCoverTotal.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            errors[CheckoutError.PlaceOrderBasketNotFound.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            errors[CheckoutError.AddVoucherInvalidVoucher.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            errors[CheckoutError.InvalidPaymentSelection.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            errors[CheckoutError.CreditCardTokenizationError.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            errors[CheckoutError.InvalidCreditCardSelection.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$shop$model$CheckoutError = errors;
    }
}
