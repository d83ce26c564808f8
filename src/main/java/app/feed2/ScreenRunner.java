/*
 * When invoked with a Composer and a boxed changed value, this Function2 renders
 * ShoppingComposablesKt.CategoryTabsContent, passing along the twelve values captured at
 * construction in the same order. The callbacks, the two UiState values, the item list and the
 * modifier are held unchanged from construction to each invocation. The flags passed down come
 * from a fixed input, not from the caller.
 */
package app.feed2;

import java.util.List;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.scroll.UiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.modifier.Modifier3;

public final class ScreenRunner implements Function2 {
    public final Function2 start;
    public final Function2 stop;
    public final int count;
    public final UiState first;
    public final UiState second;
    public final Function1 onResult;
    public final Function1 onFailure;
    public final Function2 onUpdate;
    public final Function0 onCancel;
    public final Function0 onComplete;
    public final List items;
    public final Modifier3 window;

    public ScreenRunner(Function2 start, Function2 stop, int count, UiState first, UiState second, Function1 onResult, Function1 onFailure, Function2 onUpdate, Function0 onCancel, Function0 onComplete, List items, Modifier3 window, int changed) {
        this.start = start;
        this.stop = stop;
        this.count = count;
        this.first = first;
        this.second = second;
        this.onResult = onResult;
        this.onFailure = onFailure;
        this.onUpdate = onUpdate;
        this.onCancel = onCancel;
        this.onComplete = onComplete;
        this.items = items;
        this.window = window;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Flags are always updateChangedFlags(1), regardless of changedArg.
        int flags = ComposeUtils.updateChangedFlags(1);
        ShoppingComposablesKt.CategoryTabsContent(this.start, this.stop, this.count, this.first, this.second, this.onResult, this.onFailure, this.onUpdate, this.onCancel, this.onComplete, this.items, this.window, composer, flags);
        return Unit.INSTANCE;
    }
}
