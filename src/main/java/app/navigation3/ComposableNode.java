/*
 * Navigation node that pairs a ComposableNavigator with composable content, stored as a
 * four-argument function that callers can invoke.
 */
package app.navigation3;

import app.ui.navigation.ComposableNodeBase;
import composable.ComposableLambda;
import kotlin.jvm.functions.Function4;

public final class ComposableNode extends ComposableNodeBase {

    public final Function4 content;

    public ComposableNode(ComposableNavigator navigator, ComposableLambda content) {
        super(navigator);
        this.content = content;
    }
}
