/*
 * Two-argument callback that reruns one of three calls chosen by caseId, each fed the captured
 * object, the captured boolean, the Composer passed in and flags from updateChangedFlags(1). The
 * Integer argument is unboxed but its value plays no part in the result, and every branch returns
 * Unit.
 */
package app.ui;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.host.NavigationHost;
import app.util.UiHelpers;

public final class DeferredAction implements Function2 {
    public final int caseId;
    public final boolean flag;
    public final Object obj1;
    /**
     * Always selects case 0, so obj1 holds the NavigationHost that case 0 casts back.
     */
    public DeferredAction(NavigationHost navigationHost, boolean flag, int i) {
        caseId = 0;
        obj1 = navigationHost;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        Composer ctx = (Composer) arg1;
        ((Integer) arg2).intValue();
        switch (caseId) {
            case 0:{
                final int changed = ComposeUtils.updateChangedFlags(1);
                final NavigationHost softwareKeyboard = (NavigationHost) obj1;
                final boolean keyboardVisible = flag;

                KeyCodes.bindKeyboard(softwareKeyboard, keyboardVisible, ctx, changed);

                return Unit.INSTANCE;
            }
            // obj1 must be a Function1 here; pairing caseId 1 with another type fails at the cast.
            case 1:{
                final int changed = ComposeUtils.updateChangedFlags(1);
                final Function1 layout = (Function1) obj1;
                final boolean focused = flag;

                UiHelpers.ObserveResult(focused, layout, ctx, changed);

                return Unit.INSTANCE;
            }
            // Every caseId other than 0 and 1 lands here and needs a Function2 in obj1.
            default:{
                int changed = ComposeUtils.updateChangedFlags(1);
                Function2 onTap = (Function2) obj1;
                com.bumptech.glide.f_2.g(flag, onTap, ctx, changed);
                return Unit.INSTANCE;
            }
        }
    }

    public DeferredAction(boolean flag, Function function, int i, int caseId) {
        this.caseId = caseId;
        this.flag = flag;
        obj1 = function;
    }
}
