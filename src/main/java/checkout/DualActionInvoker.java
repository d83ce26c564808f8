/*
 * Captures a BasketMessage and a callback and, when invoked with two arguments, shows one of two
 * CheckoutScreensKt effects for them, chosen by mode, then returns Unit.INSTANCE.
 */
package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shop.model.BasketMessage;

import app.compose.c_2;
import app.compose.q_2;

public final class DualActionInvoker implements Function2 {
    public final int mode;
    public final BasketMessage target;
    public final Function0<Unit> callback;

    public DualActionInvoker(BasketMessage target, Function0<Unit> function0,int index,int mode) {
        super();
        this.mode = mode;
        this.target = target;
        this.callback = function0;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        q_2 $composer = (q_2) o;
        ((Number)o2).intValue();
        switch (mode) {
            case 0:
                CheckoutScreensKt.showBeautyClubItemAddedEffect(target, this.callback, $composer, c_2.t(1));
                break;
            // Mode 0 shows the item-added effect; every other mode value shows the removed effect,
            // both with the same fixed argument c_2.t(1).
            default:
                CheckoutScreensKt.showBeautyClubRemovedEffect(target, this.callback, $composer, c_2.t(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
