package app.filter2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.j_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.compose.d1_2;

import shop.model.Filter;
import shop.model.FilterAttribute;
import shop.model.ShoppingFilterParams;

/**
 * Collects filter ids from the list in itemsState and passes them through appendPriceRangeChip
 * with filterSpec. The result goes to onLoaded. kind decides which filters, if any, are dropped
 * first.
 */
public final class ListFilterLoader implements Function0 {
    public final int kind;
    public final Function1 onLoaded;
    public final ShoppingFilterParams filterSpec;
    public final d1_2 itemsState;

    public ListFilterLoader(final Function1 onLoaded, final ShoppingFilterParams filterSpec, final d1_2 itemsState, final int kind) {
        this.kind = kind;
        this.onLoaded = onLoaded;
        this.filterSpec = filterSpec;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The list is read when invoke runs, not at construction, so later changes to
                // itemsState are seen.
                final Iterable iterable = (List) this.itemsState.getValue();
                final ArrayList<Filter> list = new ArrayList<Filter>();
                // Every element must be a Filter, or the cast throws ClassCastException.
                for (final Object next : iterable) {
                    // Kind 0 leaves out BRAND filters. For example, [CATEGORY a, BRAND b, PRICE c]
                    // yields ids [a, c].
                    if (((Filter) next).type != FilterAttribute.BRAND) {
                        list.add((Filter) next);
                    }
                }
                final ArrayList<String> list2 = new ArrayList<String>(j_2.o(list, 10));
                for (final Filter filter : list) {
                    list2.add(filter.id);
                }
                this.onLoaded.invoke(FilterComposablesKt.appendPriceRangeChip(list2, this.filterSpec));
                return Unit.INSTANCE;
            }
            // Kinds 1 and 3 or higher keep every filter and behave identically. An empty list
            // still reaches onLoaded after appendPriceRangeChip.
            case 1: {
                final Iterable iterable2 = (List) this.itemsState.getValue();
                final List<String> list3 = new ArrayList<String>(j_2.o(iterable2, 10));
                final Iterator<Filter> iterator3 = (Iterator<Filter> )((Iterable<Filter>) iterable2).iterator();
                while (iterator3.hasNext()) {
                    list3.add(((Filter)iterator3.next()).id);
                }
                this.onLoaded.invoke(FilterComposablesKt.appendPriceRangeChip(list3, this.filterSpec));
                return Unit.INSTANCE;
            }
            case 2: {
                final Iterable iterable2 = (List) this.itemsState.getValue();
                final ArrayList<Filter> list = new ArrayList<Filter>();
                for (final Object next : iterable2) {
                    // Kind 2 leaves out CATEGORY filters instead of BRAND filters, and otherwise
                    // matches kind 0.
                    if (((Filter) next).type != FilterAttribute.CATEGORY) {
                        list.add((Filter) next);
                    }
                }
                final ArrayList<String> list2 = new ArrayList<String>(j_2.o(list, 10));
                for (final Filter filter : list) {
                    list2.add(filter.id);
                }
                this.onLoaded.invoke(FilterComposablesKt.appendPriceRangeChip(list2, this.filterSpec));
                return Unit.INSTANCE;
            }
            default: {
                final Iterable iterable2 = (List) this.itemsState.getValue();
                final List<String> list3 = new ArrayList<String>(j_2.o(iterable2, 10));
                final Iterator<Filter> iterator3 = (Iterator<Filter> )((Iterable<Filter>) iterable2).iterator();
                while (iterator3.hasNext()) {
                    list3.add(((Filter)iterator3.next()).id);
                }
                this.onLoaded.invoke(FilterComposablesKt.appendPriceRangeChip(list3, this.filterSpec));
                return Unit.INSTANCE;
            }
        }
    }
}
