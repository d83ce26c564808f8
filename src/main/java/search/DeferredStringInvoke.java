/*
 * Binds a string to a one-argument Kotlin callback so it can run later as a no-argument function.
 * invoke passes the stored string to the callback, discards the callback's own result and returns
 * Unit.
 */
package search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredStringInvoke implements Function0 {
    public final int index;
    /**
     * Runs once per invoke call, so invoking twice calls it twice with the same stored string.
     */
    public final Function1 callback;
    public final String value;

    /**
     * Argument order is callback, value, index, and the fields are assigned in a different order
     * with no effect on behavior.
     */
    public DeferredStringInvoke(Function1 callback, String value, int index) {
        this.index = index;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Every index, including unknown ones, does the same thing: passes value to callback and
        // returns Unit.INSTANCE.
        switch (this.index) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
