/*
 * Captures the arguments for either a basket product item (kind 0) or an accordion item (kind 1)
 * and replays them with a q_2 supplied at call time. The first, second and third slots change
 * meaning by kind. For kind 0 they hold a BasketItem, a quantity Function1 and a click Function1;
 * for kind 1 they hold a b_2, a Boolean and another b_2. invoke casts each slot back to the type
 * that its kind's constructor stored there.
 */
package app.basket;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

import shop.model.BasketItem;

import y2.b_2;

public final class StateRenderAction implements Function2 {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Function third;
   public final s_2 scope;
   public final boolean enabled;
   public final boolean selected;
   public final boolean focused;
   public final boolean pressed;
   public final Function0 callback;
   public final int flags;
   public final int extra;
   public StateRenderAction(BasketItem item, Function1 quantityChange, Function0 onRemove, s_2 mod, boolean enabled, Function1 onClick, boolean readOnly, boolean inactive, boolean loading, int changed, int changed1) {
     this.kind = 0;
     this.first = item;
     this.second = quantityChange;
     this.callback = onRemove;
     this.scope = mod;
     this.enabled = enabled;
     this.third = onClick;
     this.selected = readOnly;
     this.focused = inactive;
     this.pressed = loading;
     this.flags = changed;
     this.extra = changed1;

   }
   /**
    * readOnly goes to enabled, enabled to focused and startPadding to selected; AccordionItem
    * receives them by field position, not by these names.
    */
   public StateRenderAction(b_2 label, s_2 modifier, boolean readOnly, Boolean checked, boolean startPadding, Function0 onCheckedChange, boolean enabled, boolean highlighted, b_2 action, int n, int n2) {
     this.kind = 1;
     this.first = label;
     this.scope = modifier;
     this.enabled = readOnly;
     this.second = checked;
     this.selected = startPadding;
     this.callback = onCheckedChange;
     this.focused = enabled;
     this.pressed = highlighted;
     this.third = action;
     this.flags = n;
     this.extra = n2;
   }

   @Override
public final Object invoke(Object x, Object y) {
      int img;
      q_2 b;
      switch (kind) {
           // The default branch is listed first but still handles only kinds other than 0, which
           // here means the accordion constructor's kind 1.
           default: {
     b = (q_2) x;
     ((Integer) y).intValue();
     img = c_2.t(this.flags | 1);
     app.accordion.AccordionComponents.AccordionItem((b_2) this.first, scope, enabled, (Boolean) this.second, selected, callback, focused, pressed, (b_2) this.third, b, img, extra);
    break;}
    case 0: {
        b = (q_2) x;
        ((Integer) y).intValue();
        img = c_2.t(this.flags | 1);
        app.basket.BasketComposables.ProductItem((BasketItem) this.first, (Function1) this.second, this.callback, this.scope, this.enabled, (Function1) this.third, this.selected, this.focused, this.pressed, b, img, this.extra);
    }break;
   }
      return Unit.INSTANCE;
}
}
