/*
 * Stores every argument of a FilterPanels.FilterNode call and repeats that call each time it is
 * invoked with a composer.
 */
package app.filter;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import shop.model.SearchFilterList;

/**
 * FilterHeaderContent — restart lambda for the filter node composable.
 */
public final class FilterHeaderContent implements Function2 {
    public final SearchFilterList filterList;
    public final Function2 content;
    public final Set selected;
    public final d3.s_2 modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    /**
     * changed and defaults are the flag values of the original call, kept so that the repeated
     * call gets the same ones.
     */
    public final int changed;
    public final int defaults;

    public FilterHeaderContent(
        SearchFilterList filterList,
        Function2 content,
        Set selected,
        d3.s_2 modifier,
        boolean firstFlag,
        boolean secondFlag,
        int changed,
        int defaults) {
        this.filterList = filterList;
        this.content = content;
        this.selected = selected;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        q2.q_2 composer0 = (q2.q_2) composer;
        // Bit 1 is set on the stored changed value before it passes through c_2.t, while defaults
        // is passed exactly as stored.
        int updatedChanged = q2.c_2.t(this.changed | 1);
        FilterPanels.FilterNode(this.filterList, this.content, this.selected, this.modifier, this.firstFlag, this.secondFlag, composer0, updatedChanged, this.defaults);
        return Unit.INSTANCE;
    }
}
