package app.filter2;

import d3.s_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.compose.c_2;
import app.compose.q_2;

import shop.model.FilterAttribute;
import shop.model.SearchFilterList;
import shop.model.ShoppingFilterParams;

/**
 * Function2 that repeats one composable call with captured arguments: FilterOptionNode for kind 0,
 * CategoryOptionNode for kind 1.
 */
public final class SettingsContentInvoker implements Function2 {
    public final int kind;
    public final SearchFilterList scope;
    public final ShoppingFilterParams state;
    public final FilterAttribute category;
    public final Function3 onAction;
    public final s_2 source;
    public final List items;
    public final List selected;
    public final int flags;
    public final int mode;

    /**
     * kind is fixed by which constructor runs; this one always sets 0. The two overloads differ
     * only in the order of category and onAction, and that order is what selects the kind.
     */
    public SettingsContentInvoker(final SearchFilterList scope, final ShoppingFilterParams state, final FilterAttribute category, final Function3 onAction, final s_2 source, final List items, final List selected, final int flags, final int mode) {
        this.kind = 0;
        this.scope = scope;
        this.state = state;
        this.category = category;
        this.onAction = onAction;
        this.source = source;
        this.items = items;
        this.selected = selected;
        this.flags = flags;
        this.mode = mode;
    }

    /**
     * Taking onAction before category selects kind 1, which calls CategoryOptionNode.
     */
    public SettingsContentInvoker(final SearchFilterList scope, final ShoppingFilterParams state, final Function3 onAction, final FilterAttribute category, final s_2 source, final List items, final List selected, final int flags, final int mode) {
        this.kind = 1;
        this.scope = scope;
        this.state = state;
        this.onAction = onAction;
        this.category = category;
        this.source = source;
        this.items = items;
        this.selected = selected;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final q_2 composer = (q_2) o;
        ((Integer) o2).getClass();
        // Both kinds get the same changed value: captured flags with bit 0 set, passed through
        // c_2.t. mode is forwarded untouched.
        final int updateChangedFlags = c_2.t(flags | 0x1);
        switch (kind) {
            case 0: {
                FilterComposablesKt.FilterOptionNode(scope, this.state, category, onAction, source, items, selected, composer, updateChangedFlags, mode);
                return Unit.INSTANCE;
            }
            default: {
                FilterComposablesKt.CategoryOptionNode(scope, this.state, onAction, category, source, items, selected, composer, updateChangedFlags, mode);
                return Unit.INSTANCE;
            }
        }
    }
}
