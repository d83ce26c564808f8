/*
 * Replays one of two captured composable calls with a composer: kind 0 forwards to
 * AccountScreensKt.ConfirmDialog and kind 1 to MeasureResult.ScopedContent. Both constructors fill
 * the same fields, but first through fourth and destructive hold different values per kind, and
 * invoke casts them back. Each cast matches only the constructor that set kind. In both branches
 * bit 0 of the captured changedFlags is set before updateChangedFlags, so the flags argument of
 * invoke plays no part.
 */
package app.account;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.content.ComposableLambda;
import app.coroutines3.MeasureResult;
import app.coroutines3.OverlayStyle;
import app.layout.BoxScope;
import app.modifier.Modifier3;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogLambda implements Function2 {
    public final int kind;
    public final Function0 onDismiss;
    public final boolean showCancel;
    public final boolean dismissible;
    /**
     * Generic slots. For kind 0 they hold the title, body, confirm and cancel content functions in
     * that order. For kind 1 they hold the BoxScope, the content lambda, the slot Function2 and
     * the OverlayStyle.
     */
    public final Object first;
    public final Function second;
    public final Function third;
    public final Object fourth;
    /**
     * For kind 1 this holds the enabled argument rather than a destructive flag.
     */
    public final boolean destructive;
    public final Modifier3 modifier;
    public final int changedFlags;

    public ConfirmDialogLambda(Function0 onDismiss, boolean showCancel, boolean dismissible, Function0 titleContent,
                        Function0 bodyContent, Function0 confirmContent, Function0 cancelContent,
                        boolean destructive, Modifier3 modifier, int changedFlags) {
        this.kind = 0;
        this.onDismiss = onDismiss;
        this.showCancel = showCancel;
        this.dismissible = dismissible;
        this.first = titleContent;
        this.second = bodyContent;
        this.third = confirmContent;
        this.fourth = cancelContent;
        this.destructive = destructive;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public ConfirmDialogLambda(BoxScope boxScope, boolean showCancel, Function0 onDismiss, ComposableLambda content,
                        Modifier3 modifier, boolean dismissible, Function2 slot, boolean enabled,
                        OverlayStyle dialogProperties, int changedFlags) {
        this.kind = 1;
        this.first = boxScope;
        this.showCancel = showCancel;
        this.onDismiss = onDismiss;
        this.second = content;
        this.modifier = modifier;
        this.dismissible = dismissible;
        this.third = slot;
        this.destructive = enabled;
        this.fourth = dialogProperties;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        Composer composer = (Composer) composerArg;
        switch (kind) {
            // Only kind 1 takes this branch. Kind 0, and any other value, falls to the default and
            // calls ConfirmDialog.
            case 1:
                MeasureResult.ScopedContent((BoxScope) first, showCancel, onDismiss, (ComposableLambda) second,
                        modifier, dismissible, (Function2) third, destructive,
                        (OverlayStyle) fourth, composer, ComposeUtils.updateChangedFlags(changedFlags | 1));
                break;
            default:
                // The four Function0 casts restore the title, body, confirm and cancel content in
                // the order the first constructor stored them.
                AccountScreensKt.ConfirmDialog(onDismiss, showCancel, dismissible,
                        (Function0) first, (Function0) second, (Function0) third,
                        (Function0) fourth, destructive, modifier, composer,
                        ComposeUtils.updateChangedFlags(changedFlags | 1));
        }
        return Unit.INSTANCE;
    }
}
