/*
 * Bundles two boolean MutableStates with an id into a no-argument action that writes fixed values
 * to both when invoked. Every id sets the first state to false. Only id 0 sets the second state to
 * true.
 */
package address.form;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagsAction implements Function0 {
    // Selects which flag update this action performs.
    public final int id;
    public final MutableState firstState;
    public final MutableState secondState;

    public ResetFlagsAction(MutableState firstState, MutableState secondState, int id) {
        this.id = id;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        // Ids 1 and any other value do the same thing: they clear both states.
        switch (this.id) {
            case 0:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
