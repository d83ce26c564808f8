/*
 * Renders one filter section of a lazy list as an accordion item. invoke reads the section at the
 * given index from sections and builds a title from an AccordionContent for that section. It
 * builds the body from a FilterAccordionContent that receives the section together with the shared
 * states, values, onChange and valueRange, so every section's body works on the same state
 * objects.
 */
package app.filter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import shop.model.FilterType;
import shop.model.SearchFilterOption;
import app.compose.d1_2;
import app.accordion.AccordionComponents;

/**
 * FilterAccordionContent2 — item content for the filter sheet list; one accordion per filter section.
 */
public final class FilterAccordionContent2 implements Function4 {
    public final List sections;
    public final d1_2 firstState;
    public final d1_2 secondState;
    public final List values;
    public final d1_2 thirdState;
    public final d1_2 fourthState;
    public final Function0 onChange;
    public final ValueRange valueRange;

    public FilterAccordionContent2(
        List sections,
        d1_2 firstState,
        d1_2 secondState,
        List values,
        d1_2 thirdState,
        d1_2 fourthState,
        Function0 onChange,
        ValueRange valueRange) {
        this.sections = sections;
        this.firstState = firstState;
        this.secondState = secondState;
        this.values = values;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.onChange = onChange;
        this.valueRange = valueRange;
    }

    @Override
    public final Object invoke(Object lazyItemScope, Object index, Object composer, Object rawChanged) {
        t1.b_2 $this$items = (t1.b_2) lazyItemScope;
        int i = ((Number) index).intValue();
        q2.q_2 composer0 = (q2.q_2) composer;
        int changed = ((Number) rawChanged).intValue();
        // When the bits in mask 6 are unset, 4 or 2 is ORed in from composer0.f on the scope; mask
        // 48 is filled the same way with 32 or 16 from composer0.d on the index.
        if ((changed & 6) == 0) {
            changed |= ((q2.u_2) composer0).f($this$items) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= ((q2.u_2) composer0).d(i) ? 32 : 16;
        }
        // If R returns false, U is called and nothing is emitted for this item; for example,
        // changed 0 with both checks false becomes 18, and 18 & 147 is 18, not 146, so true goes
        // to R as its second argument.
        if (!((q2.u_2) composer0).R(changed & 1, (changed & 147) != 146)) {
            ((q2.u_2) composer0).U();
            return Unit.INSTANCE;
        }

        // i must be a valid index into sections, or get throws.
        SearchFilterOption item = (SearchFilterOption) this.sections.get(i);
        ((q2.u_2) composer0).a0(-280054276);
        d3.s_2 modifier = d3.p_2.a;
        // Only the PRICE section gets the string tag attached through a_2.a; every other section
        // keeps the plain modifier.
        if (item.type == FilterType.PRICE) {
            modifier = androidx.compose.ui.platform.a_2.a(modifier, "plp_filter_price_accordion");
        }
        y2.b_2 title = y2.g_2.d(-706867499, new AccordionContent(item, 0), (q2.u_2) composer0);

        AccordionComponents.AccordionItem(
            title,
            modifier,
            false, null, false, null, false, false,
            y2.g_2.d(701650629, new FilterAccordionContent(item, this.firstState, this.secondState, this.values, this.thirdState, this.fourthState, this.onChange, this.valueRange), (q2.u_2) composer0),
            (q2.u_2) composer0, 100687878, 236);

        ((q2.u_2) composer0).p(false);
        return Unit.INSTANCE;
    }
}
