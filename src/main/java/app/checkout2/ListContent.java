/*
 * Wraps a list and, depending on which constructor built it, either draws an AccordionItem with
 * DeleteIcon whose body is a SectionContentRenderer over the list, or passes the list and the
 * composer to f_2.e.
 */
package app.checkout2;

import app.account.SectionContentRenderer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.accordion.AccordionComponents;

public final class ListContent implements Function2 {
    public final int mode;
    public final List value;

    public ListContent(List list) {
        this.mode = 0;
        this.value = list;
    }

    /**
     * The int argument is not stored; choosing this constructor is what sets mode 1.
     */
    public ListContent(List list, int i2) {
        this.mode = 1;
        this.value = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                q2.q_2 composer = (q2.q_2) obj;
                int changed = ((Integer) obj2).intValue();
                q2.u_2 composerImpl = (q2.u_2) composer;
                if (composerImpl.R(changed & 1, (changed & 3) != 2)) {
                    // The body comes from y2.g_2.d with a fixed key, a SectionContentRenderer
                    // built from the list and 9, and the composer.
                    AccordionComponents.AccordionItem(PaymentComposables.DeleteIcon, null, false, null, false, null, true, false, y2.g_2.d(358831729, new SectionContentRenderer(this.value, 9), composerImpl), composerImpl, 102260742, 174);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            default:
                q2.q_2 composer2 = (q2.q_2) obj;
                ((Integer) obj2).intValue();
                com.bumptech.glide.f_2.e(this.value, composer2, q2.c_2.t(1));
                return Unit.INSTANCE;
        }
    }
}
