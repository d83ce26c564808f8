/*
 * Replays AppUtils.ActionButton with nine stored arguments and two stored masks. invoke casts its
 * first argument to the composer and ignores the second. The first mask has bit 0 set and then
 * goes through ComposeUtils.updateChangedFlags, while the second is passed on unchanged as the
 * final argument.
 */
package ui;

import modifiers.Modifier3;

import app.util.shared.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.ComposeUtils;
import compose.Composer;

public final class StatefulContent implements Function2 {

    public final boolean visible;
    public final Function1 onChange;
    public final Modifier3 modifier;
    public final boolean selected;
    public final boolean enabled;
    public final boolean pressed;
    public final boolean focused;
    public final boolean hovered;
    public final Function3 content;
    public final int flags;
    public final int flagsTwo;

    /**
     * flags and flagsTwo must not be swapped at the call site, because invoke treats them
     * differently and ActionButton would receive different masks.
     */
    public StatefulContent(
            boolean visible,
            Function1 onChange,
            Modifier3 modifier,
            boolean selected,
            boolean enabled,
            boolean pressed,
            boolean focused,
            boolean hovered,
            Function3 content,
            int flags,
            int flagsTwo) {
        this.visible = visible;
        this.onChange = onChange;
        this.modifier = modifier;
        this.selected = selected;
        this.enabled = enabled;
        this.pressed = pressed;
        this.focused = focused;
        this.hovered = hovered;
        this.content = content;
        this.flags = flags;
        this.flagsTwo = flagsTwo;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Setting bit 0 first means flags 4 becomes 5 and flags 5 stays 5 before the conversion.
        int $dirty = ComposeUtils.updateChangedFlags(this.flags | 1);
        AppUtils.ActionButton(
                this.visible,
                this.onChange,
                this.modifier,
                this.selected,
                this.enabled,
                this.pressed,
                this.focused,
                this.hovered,
                this.content,
                composer,
                $dirty,
                this.flagsTwo
        );
        return Unit.INSTANCE;
    }
}
