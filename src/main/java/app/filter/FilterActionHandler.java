/*
 * Holds the arguments of one of two composable calls so the call can be rerun with a composer:
 * kind 0 calls FilterPanels.TabItem and kind 1 calls OnboardingHeadline. Both calls receive the
 * same modifier, text, onClick and selected fields.
 */
package app.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.tab.OnboardingHeadlineKt;

/**
 * FilterActionHandler — UI helpers for filters.
 */
public final class FilterActionHandler implements Function2 {
    public final int kind;
    public final String text;
    public final boolean selected;
    public final Function0 onClick;
    public final d3.s_2 modifier;

    // kind==0: TabItem(...)
    public FilterActionHandler(boolean selected, String text, Function0 onClick, d3.s_2 modifier, int mask) {
        this.kind = 0;
        this.selected = selected;
        this.text = text;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    // kind==1: OnboardingHeadline(...)
    public FilterActionHandler(String text, boolean selected, Function0 onClick, d3.s_2 modifier, int mask) {
        this.kind = 1;
        this.text = text;
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        // Any kind other than 0 falls through to OnboardingHeadline.
        if (kind == 0) {
            q2.q_2 composer2 = (q2.q_2) composer;
            FilterPanels.TabItem(q2.c_2.t(1), this.modifier, this.text, this.onClick, composer2, this.selected);
            return Unit.INSTANCE;
        }
        q2.q_2 composer0 = (q2.q_2) composer;
        OnboardingHeadlineKt.OnboardingHeadline(q2.c_2.t(1), this.modifier, this.text, this.onClick, composer0, this.selected);
        return Unit.INSTANCE;
    }
}
