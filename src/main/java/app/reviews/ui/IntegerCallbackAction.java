/*
 * Wraps a Function1 callback and an int into a no-argument action that passes the boxed int to the
 * callback each time it runs. The id is stored and switched on, but no branch differs.
 */
package app.reviews.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackAction implements Function0 {
    // Selects which variant of the callback this action performs.
    public final int id;
    public final Function1 callback;
    public final int value;

    public IntegerCallbackAction(Function1 callback, int value, int id) {
        this.id = id;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // All four branches, including the default, call the callback with Integer.valueOf(value).
        switch (this.id) {
            case 0:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Integer.valueOf(this.value));
                return Unit.INSTANCE;
        }
    }
}
