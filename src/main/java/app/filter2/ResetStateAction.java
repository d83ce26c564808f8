package app.filter2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.compose.d1_2;

/**
 * Sets three d1_2 states to fixed Booleans. kind changes only the value given to first.
 */
public final class ResetStateAction implements Function0 {
    public final int kind;
    public final d1_2 first;
    public final d1_2 second;
    public final d1_2 third;

    public ResetStateAction(final d1_2 first, final d1_2 second, final d1_2 third, final int kind) {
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
                ((d1_2) this.second).setValue(Boolean.FALSE);
                ((d1_2) this.third).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
            default: {
                this.first.setValue(Boolean.TRUE);
                ((d1_2) this.second).setValue(Boolean.FALSE);
                ((d1_2) this.third).setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }
        }
    }
}
