/*
 * Reacts to focus events. When focus really changes, it writes the new value into the shared
 * FocusState, starts or ends a session through KeyCodes, launches a bring-into-view coroutine on
 * gaining focus, and clears the NavigationHost on losing it. Every collaborator is captured once
 * in the constructor. FocusState is written first, and the session check reads it only after that
 * write.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import bringintoview.BringIntoViewRequesters;
import app.coroutines.CoroutineLauncher;
import app.coroutines.CoroutineScopeHolder;
import app.focus.FocusChange;
import app.host.NavigationHost;
import app.text.DrawScopeHolder;
import app.text.LayoutPlacement;
import app.text.RequestOptions;
import app.text.RequestTracker;

public final class FocusChangedHandler implements Function1 {
    public final FocusState focusState;
    public final boolean enabled;
    public final RequestTracker layout;
    public final DrawScopeHolder rectCalculator;
    public final RequestOptions selection;
    public final LayoutPlacement offsetMapping;
    public final NavigationHost state;
    public final CoroutineScopeHolder scope;
    public final BringIntoViewRequesters bringIntoView;


    public FocusChangedHandler(FocusState focusState, boolean enabled, RequestTracker layout,
        DrawScopeHolder rectCalculator, RequestOptions selection, LayoutPlacement offsetMapping,
        NavigationHost softwareKeyboard, CoroutineScopeHolder scope, BringIntoViewRequesters bringIntoView) {
        this.focusState = focusState;
        this.enabled = enabled;
        this.layout = layout;
        this.rectCalculator = rectCalculator;
        this.selection = selection;
        this.offsetMapping = offsetMapping;
        this.state = softwareKeyboard;
        this.scope = scope;
        this.bringIntoView = bringIntoView;
    }

    @Override
    public Object invoke(Object obj) {
        FocusChange newFocusState = (FocusChange) obj;
        // Repeated events with unchanged focus return early, so they neither restart a session nor
        // relaunch scrolling.
        if (focusState.hasFocus() == newFocusState.isFocused()) {
            return Unit.INSTANCE;
        }

        // Handle focus change
        focusState.focusedState.setValue(newFocusState.isFocused());

        // Running after the write above, this test follows the updated focus; with enabled false
        // it always ends the session, even when focus is gained.
        if (focusState.hasFocus() && this.enabled) {
            KeyCodes.startSession(this.layout, this.focusState, this.rectCalculator, this.selection, this.offsetMapping);
        } else {
            KeyCodes.endSession(this.focusState);
        }

        // Handle bringIntoView
        if (newFocusState.isFocused()) {
            MeasureResult result = this.focusState.getLayoutResult();
            // With no layout result, nothing is launched for this event.
            if (result != null) {
                CoroutineLauncher.launch(this.scope, null, null,
                    new SwitchingSuspendLambda(this.bringIntoView, this.rectCalculator, this.focusState, result, this.offsetMapping, null), 3);
            }
        }

        // Handle softwareKeyboard
        if (!newFocusState.isFocused()) {
            // Clearing happens only on focus loss, by updating the NavigationHost with null.
            this.state.update(null);
        }

        return Unit.INSTANCE;
    }
}
