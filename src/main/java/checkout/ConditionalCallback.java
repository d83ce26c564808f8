/*
 * Gates a stored callback behind two booleans so it can run with no arguments; the constructor
 * used fixes kind, and so which callback type invoke casts to.
 */
package checkout;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallback implements Function0<Object> {
    public final int kind;
    public final boolean enabled;
    public final boolean flag;
    public final Function callback;

    public ConditionalCallback(Function0<Unit> function0, boolean enabled, boolean flag) {
        super();
        kind = 0;
        this.enabled = enabled;
        this.flag = flag;
        this.callback = function0;
    }

    @Override
    public final Object /*Unit*/ invoke() {
        switch (kind) {
            // Kind 0 runs the Function0 only when enabled and flag are both true; every other pair
            // does nothing.
            case 0:
                Function0<Unit> function0 = (Function0<Unit>) this.callback;
                if (this.enabled) {
                    if (this.flag) {
                        function0.invoke();
                    }
                }
                break;
            // Kind 1 passes the negated flag, so flag true sends false, and it still requires
            // enabled.
            default:
                Function1 viewModel = (Function1) callback;
                if (enabled) {
                    viewModel.invoke(!flag);
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
    /**
     * Sets kind 1 so that invoke casts the callback to Function1.
     */
    public ConditionalCallback(Function1<? super Boolean, Unit> function1, boolean enabled, boolean flag) {
        super();
        kind = 1;
        this.enabled = enabled;
        this.callback = function1;
        this.flag = flag;
    }
}
