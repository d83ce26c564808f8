/*
 * Clears the selected values of one filter section and reports the new filter list. Kind 0 targets
 * the brand section and any other kind targets the category section. invoke finds the first option
 * of that type in filters, drops its children from the list held in selection and writes the
 * reduced list back. It then calls onFiltersChanged with the price-range items built from filters
 * followed by what remains selected, and calls onComplete last.
 */
package app.filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import shop.model.FilterType;
import shop.model.SearchFilterOption;
import androidx.compose.runtime.MutableState;

/**
 * ClearFilterSelection — onClick handlers for filter panels.
 */
public final class ClearFilterSelection implements Function0<Unit> {
    /**
     * 0 selects the brand section; every other value selects the category section.
     */
    public final int kind;
    public final List filters;
    public final Function1 onFiltersChanged;
    public final Function0 onComplete;
    public final MutableState selection;

    public ClearFilterSelection(List filters, Function1 onFiltersChanged, Function0 onComplete, MutableState selection, int kind) {
        this.kind = kind;
        this.filters = filters;
        this.onFiltersChanged = onFiltersChanged;
        this.onComplete = onComplete;
        this.selection = selection;
    }

    @Override
    public final Unit invoke() {
        if (kind == 0) {
            // Removes the brand section's values from the selection, then reports the result.
            Iterator it = this.filters.iterator();
            SearchFilterOption item = null;
            while (true) {
                if (!it.hasNext()) break;
                Object candidate = it.next();
                // Each element of filters is cast to SearchFilterOption, so any other element type
                // throws here; only the first matching option is used.
                if (((SearchFilterOption) candidate).getType() != FilterType.BRAND) continue;
                item = (SearchFilterOption) candidate;
                break;
            }
            // If no brand section exists, children stays null and the loop below keeps every
            // selected value.
            List children = item == null ? null : item.getChildren();

            List prev = (List) this.selection.getValue();
            ArrayList remaining = new ArrayList();
            for (Object next : prev) {
                // Removal uses contains, so any selected value equal to a child is dropped,
                // duplicates included; for example, selection [a, b, c] with brand children [b, x]
                // leaves [a, c].
                if (children != null && children.contains(next)) continue;
                remaining.add(next);
            }
            this.selection.setValue(remaining);

            List selected = (List) this.selection.getValue();
            // Price-range items come first and the remaining selection follows, so the example
            // above reports the price items, then a and c.
            ArrayList updated = new ArrayList(FilterSheetKt.buildPriceRangeItems(this.filters));
            updated.addAll(selected);
            this.onFiltersChanged.invoke(updated);
            this.onComplete.invoke();
        } else {
            // Same as above for the category section.
            Iterator it = this.filters.iterator();
            SearchFilterOption item = null;
            while (true) {
                if (!it.hasNext()) break;
                Object candidate = it.next();
                // Apart from the type matched, this branch repeats the brand branch, so a change
                // to the clearing steps must be made in both.
                if (((SearchFilterOption) candidate).getType() != FilterType.CATEGORY) continue;
                item = (SearchFilterOption) candidate;
                break;
            }
            List children = item == null ? null : item.getChildren();

            List prev = (List) this.selection.getValue();
            ArrayList remaining = new ArrayList();
            for (Object next : prev) {
                if (children != null && children.contains(next)) continue;
                remaining.add(next);
            }
            this.selection.setValue(remaining);

            List selected = (List) this.selection.getValue();
            ArrayList updated = new ArrayList(FilterSheetKt.buildPriceRangeItems(this.filters));
            updated.addAll(selected);
            this.onFiltersChanged.invoke(updated);
            this.onComplete.invoke();
        }
        return Unit.INSTANCE;
    }
}
