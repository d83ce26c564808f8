/*
 * Builds a no-argument action that calls a Function1 with a constant chosen by id. Ids 0 and 1
 * pass true and false. Ids 2 to 4 pass a DeliveryMethod. Any other id passes CLICK_AND_COLLECT.
 * The callback must accept the type that its id sends.
 */
package app.reviews.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.DeliveryMethod;

public final class ShippingOptionLambda implements Function0 {
    // Selects which value is passed to the callback.
    public final int id;
    public final Function1 callback;

    public ShippingOptionLambda(Function1 callback, int id) {
        this.id = id;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Id 4 repeats id 2 with SHIPPING, and the default repeats id 3 with CLICK_AND_COLLECT.
        switch (this.id) {
            case 0:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(DeliveryMethod.SHIPPING);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(DeliveryMethod.CLICK_AND_COLLECT);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(DeliveryMethod.SHIPPING);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(DeliveryMethod.CLICK_AND_COLLECT);
                return Unit.INSTANCE;
        }
    }
}
