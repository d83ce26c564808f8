/*
 * Deferred call that replays captured text arguments into a TextComponentsKt composable once it is
 * invoked with a Composer and an Integer. Kind 0 goes to SubtitleText, kind 1 to SmallText, and
 * any other value falls through to UppercaseBodyText. All fields are final and are set by one of
 * the two constructors. The second invoke argument is only unboxed, so it must be a non-null
 * Integer, and its value never reaches the callee.
 */
package app.actions;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.util4.MiscUtils;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemeDispatchAction implements Function2 {
    /**
     * Selector read by invoke. The six-argument constructor fixes it at 2, which takes the
     * UppercaseBodyText path.
     */
    public final int kind;
    public final String label;
    public final Modifier3 scope;
    public final int size;
    public final MiscUtils theme;
    public final int flags;
    public final int modifiers;

    /**
     * Parameter order here differs from the seven-argument constructor, so callers must match
     * arguments by position, not by name.
     */
    public ThemeDispatchAction(int size, int flags, int modifiers, Modifier3 scope, String label, MiscUtils theme) {
        this.kind = 2;
        this.label = label;
        this.scope = scope;
        this.size = size;
        this.theme = theme;
        this.flags = flags;
        this.modifiers = modifiers;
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
                int modifiers = this.modifiers;
                Composer composer = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                // Bit 0 is set on flags before updateChangedFlags, while modifiers is passed as
                // stored. The callee takes size first and the composer last.
                TextComponentsKt.SubtitleText(size, ComposeUtils.updateChangedFlags(flags | 1), modifiers, scope, label, theme, composer);
                return Unit.INSTANCE;
            }
            case 1: {
                String label_1 = this.label;
                Modifier3 scope_1 = this.scope;
                MiscUtils theme_1 = this.theme;
                int size_1 = this.size;
                int flags_1 = this.flags;
                int modifiers_1 = this.modifiers;
                Composer composer_3 = (Composer)composerArg;
                ((Integer)changedArg).intValue();
                TextComponentsKt.SmallText(size_1, ComposeUtils.updateChangedFlags(flags_1 | 1), modifiers_1, scope_1, label_1, theme_1, composer_3);
                return Unit.INSTANCE;
            }
            // The empty default breaks out of the switch, so the code below handles every kind
            // other than 0 and 1, for example kind 2 from the first constructor.
            default: {
            }
        }

        String label_2 = this.label;
        Modifier3 scope_2 = this.scope;
        MiscUtils theme_2 = this.theme;
        int size_2 = this.size;
        int flags_2 = this.flags;
        int modifiers_2 = this.modifiers;
        Composer composer_5 = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        TextComponentsKt.UppercaseBodyText(size_2, ComposeUtils.updateChangedFlags(flags_2 | 1), modifiers_2, scope_2, label_2, theme_2, composer_5);
        return Unit.INSTANCE;
    }

    /**
     * This form lets the caller choose kind, and any value other than 0 or 1 renders as
     * UppercaseBodyText.
     */
    public ThemeDispatchAction(String label, Modifier3 scope, MiscUtils theme, int size, int flags, int modifiers, int kind) {
        this.kind = kind;
        this.label = label;
        this.scope = scope;
        this.theme = theme;
        this.size = size;
        this.flags = flags;
        this.modifiers = modifiers;
    }
}
