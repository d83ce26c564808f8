package app.checkout3;

import java.util.ArrayList;

import com.paypal.android.paypalwebpayments.PayPalWebCheckoutClient;

/**
 * The PayPal checkout's holder, one for the app: items holds the callbacks that MainActivity's
 * onNewIntent hands each returning intent (the PayPal browser-switch return), and client the
 * PayPal web-checkout client, made once, when a checkout first starts.
 */
public final class CheckoutHolder {

    public final ArrayList items = new ArrayList();

    public PayPalWebCheckoutClient client;

}
