/*
 * Performs one of several actions on a shared MutableState, picked by kind when invoked. Kinds 0
 * and 3 store false, while 2 and any unlisted kind store true. Kind 1 wraps the state's current
 * Function1 in a CallbackHandler, and kind 4 calls the Function0 the state holds and returns its
 * result. The state is read at invoke time, so whatever value was written into it most recently is
 * the one used.
 */
package loyalty;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

import handlers.CallbackHandler;

public final class FlagLambda implements Function0 {
    public final MutableState state;
    public final int kind;

    public FlagLambda(MutableState state, int i) {
        kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                // The cast throws ClassCastException if the state does not currently hold a
                // Function1.
                return new CallbackHandler(
                        (Function1) state.getValue()
                );
            case 2:
                MutableState flagState =
                        state;
                flagState.setValue(
                        Boolean.TRUE
                );
                return Unit.INSTANCE;
            case 3:
                MutableState flagState4 =
                        state;
                flagState4.setValue(
                        Boolean.FALSE
                );
                return Unit.INSTANCE;
            case 4:
                // The state must hold a Function0, or the cast throws; its result is handed back as
                // it is (the type it was cast to, analytics.AnalyticsEventName, is declared nowhere).
                return ((Function0) state.getValue())
                        .invoke();
            case 0:
                FlagLambda lambda = this;
                lambda.state.setValue(
                        Boolean.FALSE
                );
                return Unit.INSTANCE;
            default:
                state.setValue(
                        Boolean.TRUE
                );
                return Unit.INSTANCE;
        }

    }
}
