/*
 * Defers a call to a captured Function1 with a shipping method, as a no-argument Kotlin Function0
 * that returns Unit.
 */
package app.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.ShippingMethod;

public final class CallbackAction implements Function0 {
    public final Function1 f$0;
    public final ShippingMethod f$1;
    public final int selector;

    public CallbackAction(Function1 function1, ShippingMethod shippingMethod, int i) {
        // Selector 0 passes the whole ShippingMethod, and any other value passes only its
        // shippingMethodId, so the callback's parameter type must match the selector given.
        this.selector = i;
        this.f$0 = function1;
        this.f$1 = shippingMethod;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                this.f$0.invoke((ShippingMethod) this.f$1);
                return Unit.INSTANCE;
            default:
                this.f$0.invoke(((ShippingMethod) this.f$1).shippingMethodId);
                return Unit.INSTANCE;
        }
    }
}
