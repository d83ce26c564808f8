package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Two-step callback that writes a constant flag to mutable state and
 * runs one action.
 *
 * Mode 0 runs the action, then sets the flag true. Mode 1 sets the
 * flag false, then runs the action. Any other mode sets the flag
 * true, then runs the action.
 */
public final class SetFlagThenInvokeAction implements Function0 {
    public final int mode;
    public final androidx.compose.runtime.MutableState state;
    public final Function0 action;

    /**
     * The two-argument constructor fixes mode 2, which takes the default branch: set true, then
     * run the action.
     */
    public SetFlagThenInvokeAction(Function0 action, androidx.compose.runtime.MutableState state) {
        this.mode = 2;
        this.state = state;
        this.action = action;
    }

    public SetFlagThenInvokeAction(Function0 action, androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.action = action;
        this.state = state;
    }

    @Override
    public Object invoke() {
        Unit unit;
        switch (this.mode) {
            case 0: {
                // Mode 0 writes the flag only after the action returns; if the action throws, the
                // flag keeps its old value.
                this.action.invoke();
                this.state.setValue(Boolean.TRUE);
                unit = Unit.INSTANCE;
                break;
            }
            case 1: {
                // Here and in the default branch the flag is written before the action, so the
                // action sees the new value, and it stays set even if the action throws.
                this.state.setValue(Boolean.FALSE);
                this.action.invoke();
                unit = Unit.INSTANCE;
                break;
            }
            default: {
                this.state.setValue(Boolean.TRUE);
                this.action.invoke();
                unit = Unit.INSTANCE;
                break;
            }
        }
        return unit;
    }
}
