/*
 * Wraps a one-argument callback and a ClickAndCollectStore into a no-argument function. Invoking
 * it passes the stored store to the callback and returns Unit.
 */
package app.storehours.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import shop.model.ClickAndCollectStore;

public final class EventLambda implements Function0 {
    public final int kind;

    public final Function1 callback;
    public final ClickAndCollectStore store;

    public EventLambda(Function1 callback, ClickAndCollectStore store, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.store = store;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every kind value takes the same path, so kind does not change which call is made.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.store);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.store);
                return Unit.INSTANCE;
        }
    }
}
