/*
 * Runs one of three actions on a c5_2 depending on mode: modes 0 and 1 both call its a method,
 * returning Unit and Boolean.TRUE respectively, and any other mode calls resumeWith with
 * ActionPerformed on the object held in its b field.
 */
package app.snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.coroutines3.c5_2;
import app.coroutines3.m5_2;

import wn.k_2;

public final class SnackbarAction implements Function0 {
    public final int mode;
    public final c5_2 target;

    public SnackbarAction(c5_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.target.a();
                return Unit.INSTANCE;
            case 1:
                this.target.a();
                return Boolean.TRUE;
            default:
                k_2 continuation = this.target.b;
                // resumeWith is called only when w returns true on that object; otherwise nothing
                // happens and Unit is returned.
                if (continuation.w()) {
                    continuation.resumeWith(m5_2.ActionPerformed);
                }
                return Unit.INSTANCE;
        }
    }
}
