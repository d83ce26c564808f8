/*
 * Maps each CheckoutStep ordinal to a case number from 1 to 4; for example, PAYMENT at ordinal 2
 * gets 3. A constant missing at run time raises NoSuchFieldError, which is caught and leaves its
 * slot 0.
 */
package app.basket;

public abstract class CheckoutStepSwitchMap {
    public static final int[] $SwitchMap$app$basket$CheckoutStep;

    static {
        int[] iArr = new int[CheckoutStep.values().length];
        try {
            iArr[CheckoutStep.BASKET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CheckoutStep.SHIPPING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CheckoutStep.PAYMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[CheckoutStep.DONE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$basket$CheckoutStep = iArr;
    }
}
