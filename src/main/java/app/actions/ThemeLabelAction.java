/*
 * Deferred call that, when invoked with a Composer and an Integer, forwards its captured label,
 * scope, theme, size and enabled to TextComponentsKt.LinkText. The composer and the adjusted flags
 * follow enabled, and modifiers is passed last as stored.
 */
package app.actions;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.util4.MiscUtils;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeLabelAction implements Function2 {
    public final String label;
    public final Modifier3 scope;
    public final MiscUtils theme;
    public final int size;
    public final boolean enabled;
    public final int flags;
    public final int modifiers;

    public ThemeLabelAction(String label, Modifier3 scope, MiscUtils theme, int size, boolean enabled, int flags, int modifiers) {
        this.label = label;
        this.scope = scope;
        this.theme = theme;
        this.size = size;
        this.enabled = enabled;
        this.flags = flags;
        this.modifiers = modifiers;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 0 of flags is set before updateChangedFlags. The Integer argument is unboxed only,
        // so a null there throws.
        int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
        TextComponentsKt.LinkText(label, scope, theme, size, enabled, composer, changed, modifiers);
        return Unit.INSTANCE;
    }
}
