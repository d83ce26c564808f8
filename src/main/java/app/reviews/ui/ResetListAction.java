/*
 * Builds a no-argument action that hands the current value of a list MutableState to a callback
 * and then sets a visibility MutableState to false. Both id branches do the same thing.
 */
package app.reviews.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResetListAction implements Function0 {
    // Selects which variant of the action this is.
    public final int id;
    public final Function1 callback;
    public final MutableState listState;
    public final MutableState visibleState;

    public ResetListAction(Function1 callback, MutableState listState, MutableState visibleState, int id) {
        this.id = id;
        this.callback = callback;
        this.listState = listState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                // Reads the list at invoke time, not at construction, so the callback sees the
                // latest value. The list state must hold a List or the cast throws.
                this.callback.invoke((List) this.listState.getValue());
                // Visibility is cleared only after the callback returns. If the callback throws,
                // visibility stays unchanged.
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke((List) this.listState.getValue());
                this.visibleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
