/*
 * Builds a one-argument callback that swaps a MutableState list between empty and the full items
 * list each time it runs. The Boolean argument is cast but its value is never used, so every call
 * toggles regardless of the checked state passed in.
 */
package app.reviews.ui;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class FilterListLambda implements Function1 {
    // Selects which variant of the toggle this is.
    public final int id;
    public final List items;
    public final MutableState selectionState;

    public FilterListLambda(List items, MutableState selectionState, int id) {
        this.id = id;
        this.items = items;
        this.selectionState = selectionState;
    }

    @Override
    public final Object invoke(Object checked) {
        // Toggles between no selection and the full list.
        switch (this.id) {
            case 0: {
                ((Boolean) checked).getClass();
                MutableState mutableState = this.selectionState;
                // isEmpty() ^ true is true when something is selected. So [a] becomes EmptyList,
                // and an empty selection becomes items.
                mutableState.setValue(((List) mutableState.getValue()).isEmpty() ^ true ? EmptyList.INSTANCE : this.items);
                return Unit.INSTANCE;
            }
            // Same as id 0: any other id toggles the same way.
            default: {
                ((Boolean) checked).getClass();
                MutableState mutableState = this.selectionState;
                mutableState.setValue(((List) mutableState.getValue()).isEmpty() ^ true ? EmptyList.INSTANCE : this.items);
                return Unit.INSTANCE;
            }
        }
    }
}
