/*
 * Captures a promo banner's arguments and, when invoked with a composer, calls
 * LayoutUtils.PromoBanner with them in constructor order. It ignores the second invoke argument
 * and returns Unit.
 */
package app.productcard;

import d3.s_2;

import app.ui.helpers.LayoutUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import shop.model.Installment;

import app.compose.q_2;

public final class PanelLambda implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final String $label;
    public final String $caption;
    public final boolean $compactStart;
    public final boolean $enabled;
    public final Function0 $onClick;
    /**
     * $panelTheme is passed fourth, between $label and $caption, following the constructor order
     * rather than the field order.
     */
    public final s_2 $panelTheme;
    /**
     * These are boxed Floats, so a null can reach PromoBanner unchanged.
     */
    public final Float $paraphEndPadding;
    public final Float $totalAmountSectionHeight;
    /**
     * $compactStart, $wideEnd, $enabled and $visible go to PromoBanner in that order, not in field
     * order.
     */
    public final boolean $visible;
    public final boolean $wideEnd;
    /**
     * The Installment model is passed eighth, right after the two Float sizes.
     */
    public final Installment $viewModel;

    // the changed flags argument is not stored; invoke always passes 1
    public PanelLambda(String title, String subtitle, String label, s_2 panelTheme, String caption, Float paraphEndPadding, Float totalAmountSectionHeight, Installment viewModel, boolean compactStart, boolean wideEnd, boolean enabled, boolean visible, Function0 onClick, int changed) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$label = label;
        this.$panelTheme = panelTheme;
        this.$caption = caption;
        this.$paraphEndPadding = paraphEndPadding;
        this.$totalAmountSectionHeight = totalAmountSectionHeight;
        this.$viewModel = viewModel;
        this.$compactStart = compactStart;
        this.$wideEnd = wideEnd;
        this.$enabled = enabled;
        this.$visible = visible;
        this.$onClick = onClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        q_2 composer = (q_2) composerObject;
        // Because the flags are rebuilt from a constant, two PanelLambdas with equal arguments
        // pass identical flags.
        int updateChangedFlags = q2.c_2.t(1);
        LayoutUtils.PromoBanner(this.$title, this.$subtitle, this.$label, this.$panelTheme, this.$caption, this.$paraphEndPadding, this.$totalAmountSectionHeight, this.$viewModel, this.$compactStart, this.$wideEnd, this.$enabled, this.$visible, this.$onClick, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
