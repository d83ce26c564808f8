/*
 * Holds a flag, a kind code and a payload as a no-argument function; invoke switches on kind to
 * complete a source's pending signal, navigate, forward to another call and return its result, or
 * call a boolean function. All branches except kind 1 return Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.dispatch4.SignalSource;
import app.navigation5.NavigationKt;
import app.ui.navigation.NavigationView;

import flow.CompletionHandle;
import flow.CompletionHandleImpl;

public final class CallbackTask implements Function0 {
    public final int kind;
    public final Object payload;
    public final boolean flag;

    /**
     * Argument order is flag, kind, payload; any kind other than 0, 1 or 2 reaches the default
     * branch.
     */
    public CallbackTask(boolean z, int i, Object obj) {
        this.kind = i;
        this.payload = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SignalSource source = (SignalSource) this.payload;
                // Only a true flag completes the pending handle, and nothing happens when none is
                // pending.
                if (this.flag) {
                    CompletionHandle handle = source.pendingSignal();
                    if (handle != null) {
                        ((CompletionHandleImpl) handle).complete(Unit.INSTANCE);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                return bo.app.b_2.b(this.payload, this.flag);
            case 2:
                NavigationKt.navigate(1, null, (NavigationView) this.payload, this.flag);
                return Unit.INSTANCE;
            // Passes the inverse of flag, so a task built with true calls the function with false.
            default:
                ((Function1) this.payload).invoke(Boolean.valueOf(!this.flag));
                return Unit.INSTANCE;
        }
    }

    public CallbackTask(boolean z, SignalSource source) {
        this.kind = 0;
        this.flag = z;
        this.payload = source;
    }
}
