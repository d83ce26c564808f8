/*
 * Wraps a one-argument callback and a BasketItem so they can run with no arguments; kind picks
 * what the callback receives.
 */
package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.BasketItem;

public final class CallbackAction implements Function0<Object> {
    public final int kind;
    public final Function1 action;
    public final BasketItem target;

    public CallbackAction(Function1 function1,BasketItem target,int kind) {
        super();
        this.kind = kind;
        this.action = function1;
        this.target = target;
    }

    @Override
    public final Object /*Unit*/ invoke() {
        switch (kind) {
            case 0:
                this.action.invoke(target);
                break;
            // Any kind other than 0 passes the item's productId instead of the item itself, so
            // kinds 1 and 5 behave alike.
            default:
                String productId = this.target.productId;
                this.action.invoke(productId);
                break;
        }
        return Unit.INSTANCE;
    }
}
