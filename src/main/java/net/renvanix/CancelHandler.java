/*
 * Cancels the wrapped Call when its timedOut callback fires, which ties the call to a timeout.
 */
package net.renvanix;

import net.io.CallBase;

public final class CancelHandler extends CallBase {
    public final Call $call;

    public CancelHandler(Call call) {
        super();
        this.$call = call;
    }

    @Override // net.io.CallBase
    public final void timedOut() {
        this.$call.cancel();
    }
}
