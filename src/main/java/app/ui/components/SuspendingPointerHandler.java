/*
 * Adapts a PointerDelegate to PointerInputEventHandler. Each invocation wraps the pointer scope
 * and delegate in an AuthSource and runs it through CoroutineUtils.runInScope with the caller's
 * continuation.
 */
package app.ui.components;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.CoroutineUtils;
import app.tasks3.CartSource;
import app.ui.input.PointerDelegate;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingPointerHandler implements PointerInputEventHandler {
    /**
     * Chooses the last AuthSource argument: 0 gives 0, and any other value gives 1.
     */
    public final int $t;
    public final PointerDelegate delegate;

    public SuspendingPointerHandler(PointerDelegate pointerDelegate, int i) {
        this.$t = i;
        this.delegate = pointerDelegate;
    }

    @Override
    public final Object invoke(CartSource pointerInputScope, Continuation<? super Unit> continuation) {
        switch (this.$t) {
            case 0:
                Object result = CoroutineUtils.runInScope(new AuthSource(pointerInputScope, this.delegate, null, 0), continuation);
                // The suspension marker is passed straight back so the caller suspends; any
                // completed result is replaced by Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object defaultResult = CoroutineUtils.runInScope(new AuthSource(pointerInputScope, this.delegate, null, 1), continuation);
                return defaultResult == CoroutineSingletons.COROUTINE_SUSPENDED ? defaultResult : Unit.INSTANCE;
        }
    }
}
