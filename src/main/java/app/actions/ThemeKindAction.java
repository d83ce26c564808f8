/*
 * Deferred call with two render paths, chosen by kind. Kind 0 replays the captured label, scope
 * and theme into TextComponentsKt.LabelText, and any other value sends them to UppercaseText. Both
 * paths use the same argument layout with the composer last, and the Integer invoke argument is
 * only unboxed.
 */
package app.actions;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.util4.MiscUtils;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeKindAction implements Function2 {
    public final int kind;
    public final String label;
    public final Modifier3 scope;
    public final MiscUtils theme;
    public final int size;
    public final int flags;

    /**
     * The constructor takes size and flags first and kind third, an order that differs from how
     * invoke passes them on.
     */
    public ThemeKindAction(int size, int flags, int kind, Modifier3 scope, String label, MiscUtils theme) {
        this.kind = kind;
        this.label = label;
        this.scope = scope;
        this.theme = theme;
        this.size = size;
        this.flags = flags;
    }

    // kind selects which text composable the captured arguments are replayed into
    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0: {
                String label = this.label;
                Modifier3 scope = this.scope;
                MiscUtils theme = this.theme;
                int size = this.size;
                int flags = this.flags;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Here the low bit is set on size, not on flags, and the result of
                // updateChangedFlags goes first. For example size 4 becomes 5 before the call,
                // while flags follows as stored.
                TextComponentsKt.LabelText(ComposeUtils.updateChangedFlags(size | 1), flags, scope, label, theme, composer);
                return Unit.INSTANCE;
            }
            default: {
                String label_1 = this.label;
                Modifier3 scope_1 = this.scope;
                MiscUtils theme_1 = this.theme;
                int size_1 = this.size;
                int flags_1 = this.flags;
                Composer composer_3 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Same argument layout as the kind 0 path; only the target composable differs.
                TextComponentsKt.UppercaseText(ComposeUtils.updateChangedFlags(size_1 | 1), flags_1, scope_1, label_1, theme_1, composer_3);
                return Unit.INSTANCE;
            }
        }
    }
}
