/*
 * Two-argument callback that re-invokes one of two composables with stored arguments: variant 0
 * shows an image gallery dialog, and variant 1 shows product thumbnails. The constructor chosen
 * fixes the variant; the composer argument is passed through, while the incoming changed value is
 * unboxed and discarded.
 */
package app.flow;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.order.compose.OrderScreensKt;
import app.util.UiHelpers;

import app.ui.Modifier3;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListStepInvoker implements Function2 {
    public final int variant;
    public final List items;
    public final Function0 callback;
    public final Modifier3 scope;
    public final int count;

    public ListStepInvoker(List items, Function0 callback, Modifier3 scope, int count) {
        this.variant = 1;
        this.items = items;
        this.callback = callback;
        this.scope = scope;
        this.count = count;
    }

    /**
     * Differs from the other constructor in parameter order, which is what selects the gallery
     * variant.
     */
    public ListStepInvoker(List items, int count, Function0 callback, Modifier3 scope, int variant) {
        this.variant = 0;
        this.items = items;
        this.count = count;
        this.callback = callback;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object composerObj, Object changedObj) {
        switch (variant) {
            case 0 -> {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The gallery uses the fixed flag value 385. The thumbnail branch instead uses
                // count with its lowest bit set, so there count serves as flag bits rather than as
                // a gallery count.
                int changed = ComposeUtils.updateChangedFlags(385);
                UiHelpers.ImageGalleryDialog(items, count, callback, scope, composer, changed);
                return Unit.INSTANCE;
            }
            default -> {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changed = ComposeUtils.updateChangedFlags(count | 1);
                OrderScreensKt.ProductThumbnails(items, callback, scope, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
