package app.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.compose.d1_2;

/**
 * FilterStateToggle — state/event handling for filters.
 */
public final class FilterStateToggle implements Function0 {
    public final int kind;
    public final Function0 action;
    public final d1_2 firstState;
    public final d1_2 secondState;

    /**
     * This constructor always gives kind 2, the branch that builds a w1.o_2.
     */
    public FilterStateToggle(d1_2 firstState, d1_2 secondState, Function0 action) {
        this.kind = 2;
        this.firstState = firstState;
        this.secondState = secondState;
        this.action = action;
    }

    public FilterStateToggle(Function0 action, d1_2 firstState, d1_2 secondState, int kind) {
        this.kind = kind;
        this.action = action;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 or 1 takes the default branch, and only that branch returns
        // something other than Unit.
        switch (kind) {
            case 0: {
                // Sets both states to false, then runs the action.
                Boolean closed = Boolean.FALSE;
                // Both states are false before the action runs, so the action already sees them
                // cleared.
                this.firstState.setValue(closed);
                this.secondState.setValue(closed);
                this.action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                // Sets the first state, runs the action, then sets the second state.
                Boolean open = Boolean.TRUE;
                // The second state turns true only after the action returns; if the action throws,
                // the second state stays unchanged.
                this.firstState.setValue(open);
                this.action.invoke();
                this.secondState.setValue(open);
                return Unit.INSTANCE;
            }
            default: {
                // Builds a w1.o_2 from the current state values and the action's int result.
                return new w1.o_2((Function4) this.firstState.getValue(), (Function1) this.secondState.getValue(), ((Number) this.action.invoke()).intValue());
            }
        }
    }
}
