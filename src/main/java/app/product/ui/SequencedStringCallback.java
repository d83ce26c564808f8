/*
 * Delivers a String to one callback and then runs a follow-up action, in that fixed order.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Two-step String callback: forwards the value to the callback,
 * then runs the follow-up action.
 */
public final class SequencedStringCallback implements Function1 {
    public final int mode;
    public final Function0 first0;
    public final Function1 first1;
    /**
     * The arguments arrive as mode, first0, first1, but the String goes to first1; first0 takes no
     * argument.
     */
    public SequencedStringCallback(int mode, Function0 first0, Function1 first1) {
        this.mode = mode;
        this.first1 = first1;
        this.first0 = first0;
    }
    @Override
    public Object invoke(Object a) {
        // Both modes do the same work. If first1 throws, first0 does not run. A non-String
        // argument throws ClassCastException before either call, while null is passed through to
        // first1.
        switch (this.mode) {
            case 0: {
                String value = (String) a;
                this.first1.invoke(value);
                this.first0.invoke();
                return Unit.INSTANCE;
            }
            default: {
                String value2 = (String) a;
                this.first1.invoke(value2);
                this.first0.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
