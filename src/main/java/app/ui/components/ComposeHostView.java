/*
 * A UiNode that also supplies semantics. Both hooks hand LayoutHelper.traverse this node,
 * FlagValue.KEY and a function object. onAttach passes a function built only from an integer.
 * applySemantics passes one that also carries the SemanticsScope.
 */
package app.ui.components;

import app.dispatch4.SwitchFunction;
import app.functions.IndexedFunction;
import app.ui.actions.LayoutHelper;
import app.ui.actions.SemanticsProvider;
import app.ui.node.UiNode;
import app.ui.semantics.SemanticsScope;

import kotlin.Unit;

public final class ComposeHostView extends UiNode implements SemanticsProvider {
    public IndexedFunction callback;

    @Override
    public final void onAttach() {
        IndexedFunction function = new IndexedFunction(19);
        FlagValue flagValue = FlagValue.KEY;
        LayoutHelper.traverse(this, flagValue, function);
    }

    @Override
    public final void applySemantics(SemanticsScope semanticsScope) {
        // Unlike in onAttach, the function here is built with the semantics scope, so the
        // traversal receives that scope through it.
        SwitchFunction function = new SwitchFunction(semanticsScope, 24);
        LayoutHelper.traverse(this, FlagValue.KEY, function);
        // Throws NullPointerException when callback was never assigned, so callback must be set
        // before semantics are applied.
        this.callback.getClass();
        Unit unit = Unit.INSTANCE;
    }
}
