/*
 * Deferred composable call that captures a badge's or a label's arguments; invoke, given a
 * composer, re-runs either StatusBadges.StatusBadge or UiHelpers.ColoredLabel with them and
 * returns Unit. The constructor used sets kind. Each variant stores its arguments in shared Object
 * fields that invoke casts back, so a constructor and its invoke branch must agree on which field
 * holds which type. The second invoke argument is never read.
 */
package app.badge;

import app.dispatch.x0_2;

import d3.s_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui5.UiHelpers;

import app.compose.q_2;

import statusbadge.StatusBadges;

import gi.uiHelpers.PrimitiveDecoder;

public final class ContentLambda implements Function2 {
    // 0 renders StatusBadge, 1 renders ColoredLabel
    public final int kind;
    public final long $contentPadding;
    public final String $content;
    public final boolean $disabled;
    public final boolean $fullWidth;
    public final Object $icon;
    public final s_2 $modifier;
    public final int $shape;
    public final Object $tint;
    /**
     * $$changed goes on with only its lowest bit forced on, and $$default is passed through
     * untouched.
     */
    public final int $$changed;
    public final int $$default;

    /**
     * Builds the ColoredLabel variant (kind 1); icon and tint land in the fields of the same
     * names.
     */
    public ContentLambda(int shape, s_2 modifier, long contentPadding, boolean fullWidth, boolean disabled, String content, Function0 icon, x0_2 tint, int changed, int defaults) {
        this.kind = 1;
        this.$shape = shape;
        this.$modifier = modifier;
        this.$contentPadding = contentPadding;
        this.$fullWidth = fullWidth;
        this.$disabled = disabled;
        this.$content = content;
        this.$icon = icon;
        this.$tint = tint;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                // in this variant the tint sits in $icon and the icon in $tint
                PrimitiveDecoder badgeTint = (PrimitiveDecoder) this.$icon;
                Integer badgeIcon = (Integer) this.$tint;
                q_2 composer = (q_2) composerObject;
                // Bit 0 is forced on before q2.c_2.t sees the flags; for example, changed 6
                // becomes 7, while 7 stays 7.
                int updateChangedFlags = q2.c_2.t(this.$$changed | 1);
                StatusBadges.StatusBadge(this.$content, this.$modifier, badgeTint, this.$fullWidth, badgeIcon, this.$shape, this.$disabled, this.$contentPadding, composer, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
            default: {
                Function0 icon = (Function0) this.$icon;
                x0_2 tint = (x0_2) this.$tint;
                q_2 composer = (q_2) composerObject;
                int updateChangedFlags = q2.c_2.t(this.$$changed | 1);
                UiHelpers.ColoredLabel(this.$shape, this.$modifier, this.$contentPadding, this.$fullWidth, this.$disabled, this.$content, icon, tint, composer, updateChangedFlags, this.$$default);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds the StatusBadge variant (kind 0). The tint is a PrimitiveDecoder such as the tint
     * singletons, and the icon is a boxed Integer, so it may be null.
     */
    public ContentLambda(String content, s_2 modifier, PrimitiveDecoder tint, boolean fullWidth, Integer icon, int shape, boolean disabled, long contentPadding, int changed, int defaults) {
        this.kind = 0;
        this.$content = content;
        this.$modifier = modifier;
        this.$icon = tint;
        this.$fullWidth = fullWidth;
        this.$tint = icon;
        this.$shape = shape;
        this.$disabled = disabled;
        this.$contentPadding = contentPadding;
        this.$$changed = changed;
        this.$$default = defaults;
    }
}
