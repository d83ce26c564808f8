package app.filter2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.accordion.AccordionComponents;
import app.basket.viewmodel.WishlistScreenKt;
import app.filter.AccordionContent;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import app.compose.d1_2;
import app.compose.q_2;
import app.compose.u_2;

import shop.model.SearchFilterOption;
import shop.model.ShoppingFilterParams;

import t1.b_2;

import y2.g_2;

/**
 * Four-argument callback taking a scope, an index, a composer and changed bits. Kind 0 renders one
 * SearchFilterOption as an accordion. Any other kind renders one list through wishlistItems.
 */
public final class ListSectionContent implements Function4 {
    public final int kind;
    public final List sections;
    /**
     * Field types depend on kind. For kind 0: onSelect is a ShoppingFilterParams, onAction a
     * Function0, onRemove a ValueRange, and onMove and selection are d1_2. For other kinds:
     * onSelect, onAction, onRemove and onMove are Function1, and selection is a Set.
     */
    public final Object onSelect;
    public final Function onAction;
    public final Object onRemove;
    public final Object onMove;
    public final Object selection;

    public ListSectionContent(final List sections, final Object onSelect, final Function onAction, final Object onRemove, final Object onMove, final Object selection, final int kind) {
        this.kind = kind;
        this.sections = sections;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onRemove = onRemove;
        this.onMove = onMove;
        this.selection = selection;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3, final Object o4) {
        switch (this.kind) {
            case 0: {
                final b_2 lazyItemScope = (b_2) o;
                final int intValue = ((Number) o2).intValue();
                final q_2 composer = (q_2) o3;
                final int intValue2 = ((Number) o4).intValue();
                int changed;
                // If bits 0x6 of the incoming value are clear, they are filled from composer.f on
                // the scope: 4 when true, 2 when false. If either bit is already set, the value is
                // kept as passed.
                if ((intValue2 & 0x6) == 0x0) {
                    changed = (((u_2) composer).f(lazyItemScope) ? 4 : 2) | intValue2;
                }
                else {
                    changed = intValue2;
                }
                // In the same way, bits 0x30 get 32 or 16 from composer.d on the index, unless the
                // caller already set them.
                if ((intValue2 & 0x30) == 0x0) {
                    changed |= ((u_2) composer).d(intValue) ? 32 : 16;
                }
                // b is false only when bits 0x80, 0x10 and 0x02 are set and bit 0x01 is clear. For
                // example, 0x92 gives false, while 0x12 and 0x93 give true.
                final boolean b = (changed & 0x93) != 0x92;
                final u_2 composerImpl = (u_2) composer;
                if (composerImpl.R(changed & 0x1, b)) {
                    // The index must lie inside sections, or get throws IndexOutOfBoundsException.
                    final SearchFilterOption searchFilterOption = (SearchFilterOption) sections.get(intValue);
                    composerImpl.a0(899112010);
                    AccordionComponents.angleConverter(g_2.d(1806673438, new AccordionContent(searchFilterOption, 1), composerImpl), null, false, null, false, null, false, false,
                            g_2.d(467981838, new CategoryAccordionContent(searchFilterOption, (ShoppingFilterParams) this.onSelect, (Function0) this.onAction, (ValueRange) this.onRemove, (d1_2) this.onMove, (d1_2) this.selection), composerImpl), composerImpl, 100687878, 238);
                    // Every a0 call in this branch is matched by p(false) before the branch
                    // returns.
                    composerImpl.p(false);
                }
                else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
            default: {
                final b_2 lazyItemScope2 = (b_2) o;
                final int intValue3 = ((Number) o2).intValue();
                final q_2 composer2 = (q_2) o3;
                final int intValue4 = ((Number) o4).intValue();
                int changed2;
                if ((intValue4 & 0x6) == 0x0) {
                    changed2 = (((u_2) composer2).f(lazyItemScope2) ? 4 : 2) | intValue4;
                }
                else {
                    changed2 = intValue4;
                }
                if ((intValue4 & 0x30) == 0x0) {
                    changed2 |= ((u_2) composer2).d(intValue3) ? 32 : 16;
                }
                final boolean b2 = (changed2 & 0x93) != 0x92;
                final u_2 composerImpl2 = (u_2) composer2;
                if (composerImpl2.R(changed2 & 0x1, b2)) {
                    // For this kind, sections must be an ArrayList whose elements are Lists, or
                    // the casts throw ClassCastException.
                    final List list = (List)((ArrayList) sections).get(intValue3);
                    composerImpl2.a0(764985039);
                    WishlistScreenKt.wishlistItems(list, (Function1) this.onSelect, (Function1) this.onAction, (Function1) this.onRemove, (Function1) this.onMove, (Set) this.selection, composerImpl2, 0);
                    composerImpl2.p(false);
                }
                else {
                    composerImpl2.U();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
