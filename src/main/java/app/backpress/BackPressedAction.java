/*
 * Wraps a dispatcher and an index as a no-argument Kotlin function. invoke calls c() on the
 * dispatcher for index 1 and d() for any other index, so index 0 and an unknown index such as 7
 * behave alike. It then returns Unit.
 */
package app.backpress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressedAction implements Function0 {
    public final f.a0_2 dispatcher;
    public final int index;

    public BackPressedAction(f.a0_2 dispatcher, int index) {
        this.index = index;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                this.dispatcher.d();
                return Unit.INSTANCE;
            case 1:
                this.dispatcher.c();
                return Unit.INSTANCE;
            default:
                this.dispatcher.d();
                return Unit.INSTANCE;
        }
    }
}
