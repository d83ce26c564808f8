/*
 * Deferred call that, when invoked with a Composer and an Integer, forwards the captured
 * AnnotatedText, scope, size, theme and onClick to TextComponentsKt.AnnotatedTextWithLayout. The
 * composer and the adjusted flags come after onClick, and modifiers is passed last unchanged.
 */
package app.actions;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.util4.MiscUtils;
import app.ui.Modifier3;
import app.text.AnnotatedText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeSlotAction implements Function2 {
    public final AnnotatedText content;
    public final Modifier3 scope;
    public final int size;
    public final MiscUtils theme;
    public final Function1 onClick;
    public final int flags;
    public final int modifiers;

    public ThemeSlotAction(AnnotatedText content, Modifier3 scope, int size, MiscUtils theme, Function1 onClick, int flags, int modifiers) {
        this.content = content;
        this.scope = scope;
        this.size = size;
        this.theme = theme;
        this.onClick = onClick;
        this.flags = flags;
        this.modifiers = modifiers;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // flags gets bit 0 set before updateChangedFlags. onClick is handed on as a value and is
        // not called here.
        int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
        TextComponentsKt.AnnotatedTextWithLayout(content, scope, size, theme, onClick, composer, changed, modifiers);
        return Unit.INSTANCE;
    }
}
