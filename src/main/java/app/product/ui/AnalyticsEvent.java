/*
 * Holds the arguments for one ProductSections.AddToBasketFooter call so that the call can be
 * replayed later as a two-argument function. The constructor captures nineteen values, and each
 * invoke takes a composer and an Integer and renders the footer with them. Every field is final,
 * so each replay draws the same inputs; to change what is drawn, build a new instance.
 */
package app.product.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.AppResult;
import shop.model.Category;
import shop.model.Installment;

/**
 * Calls ProductSections.AddToBasketFooter with the captured arguments.
 */
public final class AnalyticsEvent implements Function2 {
    public final boolean enabled;
    public final float size;
    public final Float weight;
    public final boolean checked;
    public final Function0 onClick;
    public final boolean selected;
    public final int index;
    public final Function1 onValueChange;
    public final Installment colors;
    public final boolean visible;
    public final String text;
    public final AppResult shape;
    public final Function0 onLongClick;
    public final Function1 content;
    public final Function1 trailing;
    public final Category textStyle;
    public final Integer minWidth;
    public final Integer maxWidth;
    public final d3.s_2 scope;

    /**
     * invoke passes the fields in this same order, from size first to scope last. Reordering one
     * side without the other silently swaps same-typed values, such as the four booleans.
     */
    public AnalyticsEvent(float size, Float weight, boolean enabled, Function0 onClick, boolean selected,
            int index, Function1 onValueChange, Installment colors, boolean visible, String text,
            AppResult shape, Function0 onLongClick, Function1 content, Function1 trailing, boolean checked,
            Category textStyle, Integer minWidth, Integer maxWidth, d3.s_2 scope, int changed) {
        this.size = size;
        this.weight = weight;
        this.enabled = enabled;
        this.onClick = onClick;
        this.selected = selected;
        this.index = index;
        this.onValueChange = onValueChange;
        this.colors = colors;
        this.visible = visible;
        this.text = text;
        this.shape = shape;
        this.onLongClick = onLongClick;
        this.content = content;
        this.trailing = trailing;
        this.checked = checked;
        this.textStyle = textStyle;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object p, Object q) {
        // p must be the composer and q an Integer. The cast on the next line throws
        // ClassCastException for another type and NullPointerException for null, before anything
        // is drawn; only q's type is checked there.
        q2.q_2 composer = (q2.q_2) p;
        ((Integer) q).getClass();
        // The result of q2.c_2.t(1), not the incoming Integer, becomes the footer call's final
        // argument.
        int oe = q2.c_2.t(1);
        ProductSections.AddToBasketFooter(this.size, this.weight, this.enabled, this.onClick, this.selected,
                this.index, this.onValueChange, this.colors, this.visible, this.text, this.shape, this.onLongClick,
                this.content, this.trailing, this.checked, this.textStyle, this.minWidth, this.maxWidth,
                this.scope, composer, oe);
        // Unit is returned after the footer call, as the Function2 contract expects.
        return Unit.INSTANCE;
    }
}
