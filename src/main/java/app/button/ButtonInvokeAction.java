/*
 * Deferred call that, when invoked with a Composer and an Integer, forwards eleven captured button
 * arguments to ButtonDefaults.Button. The composer follows elevation, then come the adjusted
 * contentPadding value and contentAlignment as stored. The Integer argument is unboxed and
 * discarded, so it must be a non-null Integer.
 */
package app.button;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.feed.AppUtilsKt;
import app.flow4.ConfigHolder;
import app.ui.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.lambda.ComposableLambda;

public final class ButtonInvokeAction implements Function2 {
    public final Function0 onClick;
    public final Modifier3 interactionSource;
    public final ConfigHolder colors;
    public final boolean enabled;
    public final boolean pressed;
    public final AppUtilsKt shape;
    public final boolean focused;
    public final boolean hovered;
    public final boolean dragged;
    public final boolean selected;
    public final ComposableLambda elevation;
    public final int contentPadding;
    public final int contentAlignment;

    /**
     * Seven of the parameters are booleans, several of them adjacent, so a positional mix-up
     * compiles but puts a value in the wrong parameter. Keep this order aligned with the fields
     * and with the Button call.
     */
    public ButtonInvokeAction(Function0 onClick, Modifier3 interactionSource, ConfigHolder colors, boolean enabled, boolean pressed, AppUtilsKt shape, boolean focused, boolean hovered, boolean dragged, boolean selected, ComposableLambda elevation, int contentPadding, int contentAlignment) {
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.enabled = enabled;
        this.pressed = pressed;
        this.shape = shape;
        this.focused = focused;
        this.hovered = hovered;
        this.dragged = dragged;
        this.selected = selected;
        this.elevation = elevation;
        this.contentPadding = contentPadding;
        this.contentAlignment = contentAlignment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 0 of contentPadding is set before updateChangedFlags, so 8 becomes 9.
        // contentAlignment gets no such change.
        int changed = ComposeUtils.updateChangedFlags(this.contentPadding | 1);
        Function0 onClick = this.onClick;
        Modifier3 interactionSource = this.interactionSource;
        ConfigHolder colors = this.colors;
        boolean enabled = this.enabled;
        boolean pressed = this.pressed;
        AppUtilsKt shape = this.shape;
        boolean focused = this.focused;
        boolean hovered = this.hovered;
        boolean dragged = this.dragged;
        boolean selected = this.selected;
        ComposableLambda elevation = this.elevation;
        int contentAlignment = this.contentAlignment;
        // elevation is passed on as a ComposableLambda and is not invoked here. The composer sits
        // between elevation and the two int values.
        ButtonDefaults.Button(onClick, interactionSource, colors, enabled, pressed, shape, focused, hovered, dragged, selected, elevation, composer, changed, contentAlignment);
        return Unit.INSTANCE;
    }
}
