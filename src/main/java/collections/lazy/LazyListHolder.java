/*
 * Holds a compose mutable state whose starting value is a new LazyListSource sized by the first
 * constructor argument.
 */
package collections.lazy;

import app.compose.ComposeUtils;
import app.compose.MutableState2;
import app.coroutines.suspend.PathMoveAbs;

public final class LazyListHolder implements LazyList {
    public final MutableState2 list;

    public LazyListHolder(int initialSize, PathMoveAbs initial) {
        this.list = ComposeUtils.createMutableState(
                new LazyListSource(initialSize)
        );
    }
}
