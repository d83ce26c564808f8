package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import shop.model.SlotImage;

public final class ValueCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final SlotImage value;

    public ValueCallback(Function1 callback, SlotImage value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Every kind runs the same call, so kind never changes the outcome: callback receives
        // value, and Unit is returned.
        switch (kind) {

            case 0:
                callback.invoke(value);
                return Unit.INSTANCE;

            default:
                callback.invoke(value);
                return Unit.INSTANCE;
        }
    }
}
