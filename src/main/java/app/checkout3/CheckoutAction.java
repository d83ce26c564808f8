/*
 * Deferred submit action: it captures a payment option, a snackbar controller, an Android context,
 * a result callback and a compose state. When invoked, it hands all of them to
 * PaymentScreenKt.submitSelectedCard and returns Unit.
 */
package app.checkout3;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.PaymentOption;

import app.snackbar.SnackbarController;

import app.compose.MutableState;

public final class CheckoutAction implements Function0 {

    

    public final PaymentOption state;

    

    public final int branch;

    

    public final SnackbarController navigator;

    

    public final Context context;

    

    public final MutableState hostState;

    

    public final Function1 onResult;

    /**
     * Stores every argument as given; the trailing int becomes branch, the value invoke switches
     * on.
     */
    public CheckoutAction(PaymentOption state, SnackbarController navigator, Context context, Function1 onResult, MutableState mutableState, int i) {

        this.branch = i;

        this.state = state;

        this.navigator = navigator;

        this.context = context;

        this.onResult = onResult;

        this.hostState = mutableState;

    }

    

    @Override

    public final Object invoke() {

        // Branch 0 and every other value make the identical call with identical arguments, so the
        // outcome never depends on branch.
        switch (this.branch) {

            case 0:

                PaymentScreenKt.submitSelectedCard(this.state, this.navigator, this.context, this.onResult, this.hostState);

                return Unit.INSTANCE;

            default:

                PaymentScreenKt.submitSelectedCard(this.state, this.navigator, this.context, this.onResult, this.hostState);

                return Unit.INSTANCE;

        }

    }

}
