/*
 * Deferred call that, when invoked with a Composer and an Integer, replays eight captured values
 * into TextComponentsKt.ColoredText. The composer is inserted after visible, followed by the
 * adjusted flags and then modifiers as stored. The constructor takes the values in the same order
 * the callee receives them.
 */
package app.actions;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.util4.MiscUtils;
import app.ui.Modifier3;
import app.wishlist.Wishlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeInvokeAction implements Function2 {
    public final String title;
    public final Modifier3 scope;
    public final boolean enabled;
    public final MiscUtils theme;
    public final String message;
    public final Wishlist icon;
    public final int size;
    public final boolean visible;
    public final int flags;
    public final int modifiers;

    public ThemeInvokeAction(String title, Modifier3 scope, boolean enabled, MiscUtils theme, String message, Wishlist icon, int size, boolean visible, int flags, int modifiers) {
        this.title = title;
        this.scope = scope;
        this.enabled = enabled;
        this.theme = theme;
        this.message = message;
        this.icon = icon;
        this.size = size;
        this.visible = visible;
        this.flags = flags;
        this.modifiers = modifiers;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // flags gets bit 0 set before updateChangedFlags, so flags 4 becomes 5. The unboxed
        // Integer argument is discarded and never reaches ColoredText.
        int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
        TextComponentsKt.ColoredText(title, scope, enabled, theme, message, icon, size, visible, composer, changed, modifiers);
        return Unit.INSTANCE;
    }
}
