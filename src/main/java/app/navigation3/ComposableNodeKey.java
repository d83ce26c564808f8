/*
 * Keyed node builder that keeps its navigator and content so that instantiateDestination can
 * create a ComposableNode carrying the same content.
 */
package app.navigation3;

import app.ui.navigation.ComposableNodeBase;
import app.ui.navigation.KeyedNodeBase;
import composable.ComposableLambda;

public final class ComposableNodeKey extends KeyedNodeBase {

    public final ComposableLambda content;
    public final ComposableNavigator owner;

    public ComposableNodeKey(ComposableNavigator owner, String routeName, ComposableLambda content) {
        super(owner, routeName);
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final ComposableNodeBase instantiateDestination() {
        return new ComposableNode(owner, content);
    }

    @Override
    public final ComposableNodeBase build() {
        // Narrows the inherited result to ComposableNode; this cast throws ClassCastException if
        // the superclass builds any other node type.
        return (ComposableNode) super.build();
    }
}
