package app.product.ui;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Reads the captured list state. Mode 1 reports whether the last
 * visible item sits five items before the end of the list.
 */
public final class StateSourceLambda implements Function0 {
    public final t1.b0_2 state;
    public final int mode;

    public StateSourceLambda(t1.b0_2 state, int mode) {
        this.mode = mode;
        this.state = state;
    }
    @Override
    public Object invoke() {
        // Mode 0 and every mode other than 1 return the same g() result.
        switch (this.mode) {
            case 0:
                return this.state.g();
            case 1:
                t1.i_2 visibleInfo = (t1.i_2) CollectionsKt.V(this.state.g().k);
                // A null from V yields false. The test is exact equality: with n = 20 only a = 15
                // gives true, and a = 16 gives false.
                return visibleInfo != null && ((t1.r_2) visibleInfo).a == this.state.g().n - 5;
            default:
                return this.state.g();
        }
    }
}
