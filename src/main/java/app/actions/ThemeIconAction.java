/*
 * Deferred call that, when invoked with a Composer and an Integer, forwards its captured label,
 * scope, size, enabled, theme and shape to TextComponentsKt.Text. The composer and the adjusted
 * flags come after shape, and modifiers comes last.
 */
package app.actions;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.util4.MiscUtils;
import app.ui.Modifier3;
import app.wishlist.Wishlist;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeIconAction implements Function2 {
    public final String label;
    public final Modifier3 scope;
    public final int size;
    public final boolean enabled;
    public final MiscUtils theme;
    public final Wishlist shape;
    public final int flags;
    public final int modifiers;

    public ThemeIconAction(String label, Modifier3 scope, int size, boolean enabled, MiscUtils theme, Wishlist shape, int flags, int modifiers) {
        this.label = label;
        this.scope = scope;
        this.size = size;
        this.enabled = enabled;
        this.theme = theme;
        this.shape = shape;
        this.flags = flags;
        this.modifiers = modifiers;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 0 of flags is set before updateChangedFlags. The Integer argument is unboxed but its
        // value is dropped, so a null or a non-Integer there throws.
        int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
        TextComponentsKt.Text(label, scope, size, enabled, theme, shape, composer, changed, modifiers);
        return Unit.INSTANCE;
    }
}
