/*
 * Node whose content always starts as CardSheetHolder.cardSheet, which renders nothing, and which
 * owns a new StateHolder built with 7. Both fields are fixed at construction.
 */
package app.navigation3;

import app.ui.navigation.ComposableNodeBase;
import app.ui.navigation.ScreenLifecycle;
import composable.ComposableLambda;
import state.StateHolder;

public final class ComposableScreenNode extends ComposableNodeBase implements ScreenLifecycle {

    public final ComposableLambda content;
    public final StateHolder state;

    public ComposableScreenNode(ClientOptions nodeParams) {
        super(nodeParams);
        ComposableLambda initialContent = CardSheetHolder.cardSheet;
        StateHolder stateHolder = new StateHolder(7);
        this.state = stateHolder;
        this.content = initialContent;
    }
}
