/*
 * Captures the arguments of one of three composable calls and replays that call with a composer.
 * Each constructor fixes kind and packs its arguments into shared fields, with the Object slots
 * holding a different type per kind. invoke casts the slots back and calls
 * FilterSheetKt.FilterSectionsSettings for kind 0, FilterPanels.FilterSheet for kind 1, and
 * FilterSectionContent2.FilterCategorySection otherwise. items, flag, both callbacks and modifier
 * are passed unchanged in every case.
 */
package app.filter;

import java.util.List;

import app.basket.FilterSectionContent2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import shop.model.CategoryFilterData;

/**
 * FilterSectionContent — composable content lambda used by the filter sheet.
 *
 * {@code kind} selects the composable that is called:
 *   kind = 0 — filter sections list
 *   kind = 1 — filter sheet host
 *   kind = 2 — category section
 *
 * The Object slots hold different argument types per kind.
 */
public final class FilterSectionContent implements Function2 {
    public final int kind;
    public final List items;
    /**
     * Slot types per kind: kind 0 holds Function0 actions in firstArg, secondArg and thirdArg and
     * a PickupStoreFilterUi in extraArg; kind 1 holds actions in firstArg and secondArg, a String
     * in thirdArg and an Integer in extraArg; kind 2 holds CategoryFilterData, two Lists and a
     * String in firstArg, secondArg, thirdArg and extraArg.
     */
    public final Object thirdArg;
    public final boolean flag;
    public final Object firstArg;
    public final Object secondArg;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final d3.s_2 modifier;
    public final Object extraArg;

    /**
     * kind = 0: filter sections list; the three slots hold actions.
     */
    public FilterSectionContent(
        List items,
        Function1 firstCallback,
        Function1 secondCallback,
        boolean flag,
        Function0 firstAction,
        Function0 secondAction,
        Function0 thirdAction,
        d3.s_2 modifier,
        PickupStoreFilterUi pickupStore,
        int changed) {
        this.kind = 0;
        this.items = items;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.flag = flag;
        // Each action goes to the slot of the same position, which case 0 relies on when it casts
        // them back.
        this.firstArg = firstAction;
        this.secondArg = secondAction;
        this.thirdArg = thirdAction;
        this.modifier = modifier;
        this.extraArg = pickupStore;
    }

    /**
     * kind = 1: filter sheet host.
     */
    public FilterSectionContent(
        List items,
        String text,
        boolean flag,
        Function0 firstAction,
        Function0 secondAction,
        Function1 firstCallback,
        Function1 secondCallback,
        d3.s_2 modifier,
        Integer count,
        int changed) {
        this.kind = 1;
        this.items = items;
        // Here thirdArg takes the text and extraArg the nullable Integer count; case 1 reads them
        // back from these same slots.
        this.thirdArg = text;
        this.flag = flag;
        this.firstArg = firstAction;
        this.secondArg = secondAction;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.modifier = modifier;
        this.extraArg = count;
    }

    /**
     * kind = 2: category section.
     */
    public FilterSectionContent(
        List items,
        CategoryFilterData data,
        List firstList,
        List secondList,
        String text,
        boolean flag,
        Function1 firstCallback,
        Function1 secondCallback,
        d3.s_2 modifier,
        int changed) {
        this.kind = 2;
        this.items = items;
        // The category data and both lists fill the three ordered slots, leaving extraArg for the
        // text.
        this.firstArg = data;
        this.secondArg = firstList;
        this.thirdArg = secondList;
        this.extraArg = text;
        this.flag = flag;
        this.firstCallback = firstCallback;
        this.secondCallback = secondCallback;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object rawChanged) {
        // kind is set only by a constructor, so the slot casts in each case match the types stored
        // for that kind.
        switch (kind) {
            case 0: {
                q2.q_2 composer0 = (q2.q_2) composer;
                // Each case passes its own fixed constant through c_2.t as the changed value of
                // the composable it calls.
                int int1 = q2.c_2.t(12582913);
                Function0 firstAction = (Function0) this.firstArg;
                Function0 secondAction = (Function0) this.secondArg;
                Function0 thirdAction = (Function0) this.thirdArg;
                PickupStoreFilterUi pickupStore = (PickupStoreFilterUi) this.extraArg;
                FilterSheetKt.FilterSectionsSettings(items, firstCallback, secondCallback, this.flag, firstAction, secondAction, thirdAction, this.modifier, pickupStore, composer0, int1);
                return Unit.INSTANCE;
            }
            case 1: {
                q2.q_2 composer1 = (q2.q_2) composer;
                int int2 = q2.c_2.t(100690945);
                String text = (String) this.thirdArg;
                Function0 firstAction = (Function0) this.firstArg;
                Function0 secondAction = (Function0) this.secondArg;
                Integer count = (Integer) this.extraArg;
                FilterPanels.FilterSheet(items, text, this.flag, firstAction, secondAction, firstCallback, secondCallback, this.modifier, count, composer1, int2);
                return Unit.INSTANCE;
            }
            // Reached for kind 2, the only other value any constructor sets.
            default: {
                q2.q_2 composer2 = (q2.q_2) composer;
                int int3 = q2.c_2.t(1);
                CategoryFilterData data = (CategoryFilterData) this.firstArg;
                List firstList = (List) this.secondArg;
                List secondList = (List) this.thirdArg;
                String text = (String) this.extraArg;
                FilterSectionContent2.FilterCategorySection(items, data, firstList, secondList, text, this.flag, firstCallback, secondCallback, this.modifier, composer2, int3);
                return Unit.INSTANCE;
            }
        }
    }
}
