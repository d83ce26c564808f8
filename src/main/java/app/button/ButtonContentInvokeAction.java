/*
 * Deferred call that, when invoked with a Composer and an Integer, replays seventeen captured
 * button arguments into ButtonVariants.ButtonWithIcon. Each field is copied to a local in the
 * callee's order. The composer is slotted in after isLoading, followed by three int values derived
 * from sizeKey, paddingKey and modifierKey. The Integer argument is only unboxed and then dropped,
 * so it must be non-null.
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

public final class ButtonContentInvokeAction implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final Modifier3 textStyle;
    public final ConfigHolder colors;
    public final boolean enabled;
    public final AppUtilsKt interactionSource;
    public final boolean pressed;
    public final boolean focused;
    public final boolean hovered;
    public final boolean dragged;
    /**
     * Boxed so it can hold null. The value, null or not, is passed through unchanged, as are
     * trailingIconId and isLoading.
     */
    public final Integer leadingIconId;
    public final boolean leadingIconVisible;
    public final Integer trailingIconId;
    public final boolean trailingIconVisible;
    public final boolean fullWidth;
    public final int maxLines;
    public final Boolean isLoading;
    public final int sizeKey;
    public final int paddingKey;
    public final int modifierKey;

    /**
     * Parameter order matches the ButtonWithIcon call, except that invoke inserts the composer
     * before the three trailing int values.
     */
    public ButtonContentInvokeAction(String label, Function0 onClick, Modifier3 textStyle, ConfigHolder colors, boolean enabled, AppUtilsKt interactionSource, boolean pressed, boolean focused, boolean hovered, boolean dragged, Integer leadingIconId, boolean leadingIconVisible, Integer trailingIconId, boolean trailingIconVisible, boolean fullWidth, int maxLines, Boolean isLoading, int sizeKey, int paddingKey, int modifierKey) {
        this.label = label;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.colors = colors;
        this.enabled = enabled;
        this.interactionSource = interactionSource;
        this.pressed = pressed;
        this.focused = focused;
        this.hovered = hovered;
        this.dragged = dragged;
        this.leadingIconId = leadingIconId;
        this.leadingIconVisible = leadingIconVisible;
        this.trailingIconId = trailingIconId;
        this.trailingIconVisible = trailingIconVisible;
        this.fullWidth = fullWidth;
        this.maxLines = maxLines;
        this.isLoading = isLoading;
        this.sizeKey = sizeKey;
        this.paddingKey = paddingKey;
        this.modifierKey = modifierKey;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // sizeKey gets bit 0 set before updateChangedFlags, so for example 6 becomes 7.
        int changed = ComposeUtils.updateChangedFlags(this.sizeKey | 1);
        // paddingKey goes through updateChangedFlags without bit 0 being set, and modifierKey
        // below is passed exactly as stored.
        int changedPadding = ComposeUtils.updateChangedFlags(this.paddingKey);
        String label = this.label;
        Function0 onClick = this.onClick;
        Modifier3 textStyle = this.textStyle;
        ConfigHolder colors = this.colors;
        boolean enabled = this.enabled;
        AppUtilsKt interactionSource = this.interactionSource;
        boolean pressed = this.pressed;
        boolean focused = this.focused;
        boolean hovered = this.hovered;
        boolean dragged = this.dragged;
        Integer leadingIconId = this.leadingIconId;
        boolean leadingIconVisible = this.leadingIconVisible;
        Integer trailingIconId = this.trailingIconId;
        boolean trailingIconVisible = this.trailingIconVisible;
        boolean fullWidth = this.fullWidth;
        int maxLines = this.maxLines;
        Boolean isLoading = this.isLoading;
        int modifierKey = this.modifierKey;
        // Several neighbouring parameters are booleans, so swapping two of them still compiles but
        // lands a value in the wrong parameter. Keep this call, the fields and the constructor in
        // the same order.
        ButtonVariants.ButtonWithIcon(label, onClick, textStyle, colors, enabled, interactionSource, pressed, focused, hovered, dragged, leadingIconId, leadingIconVisible, trailingIconId, trailingIconVisible, fullWidth, maxLines, isLoading, composer, changed, changedPadding, modifierKey);
        return Unit.INSTANCE;
    }
}
