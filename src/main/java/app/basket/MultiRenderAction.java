/*
 * Captures the arguments of one of three row-rendering calls so that a two-argument callback can
 * replay them with a q_2 supplied later. Each constructor fixes kind and reuses the first to
 * fourth Object slots and three booleans with different meanings. Kind 0 holds an additional
 * product with two click handlers and an OfferType; kind 1 holds a click-and-collect store with
 * its list and two Function1 handlers; kind 2 holds an order step with a description and two
 * StepActions. Every branch passes c_2.t(1).
 */
package app.basket;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.order.compose.StepAction;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

import shop.model.ClickAndCollectStore;

public final class MultiRenderAction implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;
    public final Object fourth;
    public final boolean selected;
    public final boolean visible;
    public final s_2 scope;

    public MultiRenderAction(AdditionalProduct add, Function0 left, Function0 right, boolean leftEnabled, boolean rightSelected, boolean leftSelected, OfferType type, s_2 scope, int changed) {
        this.kind = 0;
        this.first = add;
        this.second = left;
        this.third = right;
        this.enabled = leftEnabled;
        this.selected = rightSelected;
        // rightSelected goes to selected and leftSelected to visible, and invoke passes the
        // booleans in enabled, selected, visible order, so AdditionalProductRow receives them in
        // the constructor's parameter order.
        this.visible = leftSelected;
        this.fourth = type;
        this.scope = scope;

    }
    public MultiRenderAction(ClickAndCollectStore item, boolean isSelected, boolean expanded, boolean hasSiblings, List list, Function1 onSelect, Function1 onToggle, s_2 mod, int changed) {
        this.kind = 1;
        this.first = item;
        this.enabled = isSelected;
        this.selected = expanded;
        this.visible = hasSiblings;
        // For kind 1, second holds the List and fourth holds the toggle handler; invoke casts them
        // back in that same arrangement.
        this.second = list;
        this.third = onSelect;
        this.fourth = onToggle;
        this.scope = mod;

    }

    public MultiRenderAction(String s, boolean b, boolean b2, boolean b3, s_2 mod, String description, StepAction onClick, StepAction onToggle, int changed) {
        this.kind = 2;
        this.first = s;
        this.enabled = b;
        this.selected = b2;
        this.visible = b3;
        this.scope = mod;
        this.second = description;
        this.third = onClick;
        this.fourth = onToggle;
    }

    @Override
    public final Object invoke(Object x, Object y) {
        int img;
        q_2 b;
        switch (kind) {
            case 0: {
     b = (q_2) x;
     ((Integer) y).intValue();
     img = c_2.t(1);
     app.basket.BasketComposables.AdditionalProductRow((AdditionalProduct) first, (Function0) second, (Function0) third, enabled, selected, visible, (OfferType) fourth, scope, b, img);
    break;}
    case 1: {
        b = (q_2) x;
        ((Integer) y).intValue();
        img = c_2.t(1);
        // The three booleans reach storeItemSection as isSelected, expanded and hasSiblings, in
        // constructor order.
        app.storehours.ui.StoreComposablesKt.storeItemSection((ClickAndCollectStore) first, enabled, selected, visible, (List) second, (Function1) third, (Function1) fourth, scope, b, img);
    }
    break;
            default: {
                b = (q_2) x;
                ((Integer) y).intValue();
                img = c_2.t(1);
                app.order.compose.OrderHistoryUi.OrderStepItem((String) first, enabled, selected, visible, scope, (String) second, (StepAction) third, (StepAction) fourth, b, img);
            }
            break;
        }
        return Unit.INSTANCE;
    }
}
