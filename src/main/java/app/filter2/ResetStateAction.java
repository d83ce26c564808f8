package app.filter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

/**
 * Sets three MutableState states to fixed Booleans. kind changes only the value given to first.
 */
public final class ResetStateAction implements Function0 {
    public final int kind;
    public final MutableState first;
    public final MutableState second;
    public final MutableState third;

    public ResetStateAction(final MutableState first, final MutableState second, final MutableState third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Kind 0 sets first false, second false, third true. Any other kind sets first
                // true and the other two the same way. The writes always happen in the order
                // first, second, third.
                this.first.setValue(Boolean.FALSE);
                ((MutableState) this.second).setValue(Boolean.FALSE);
                ((MutableState) this.third).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                this.first.setValue(Boolean.TRUE);
                ((MutableState) this.second).setValue(Boolean.FALSE);
                ((MutableState) this.third).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
