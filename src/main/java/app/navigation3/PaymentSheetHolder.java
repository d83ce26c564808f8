package app.navigation3;

import composable.ComposableLambda;

/** Composable wrapper around the empty destination content. */
public abstract class PaymentSheetHolder {
    /**
     * Wraps ScreenContentLambda.instance, so this destination renders nothing.
     */
    public static final ComposableLambda paymentSheet = new ComposableLambda(false, 127448943, ScreenContentLambda.instance);
}
