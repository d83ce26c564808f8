/*
 * Packs the arguments for one of three rendering calls into shared Object and boolean fields, then
 * replays them when invoked with a q_2 and an Integer. The kind set by each constructor decides
 * how text, hint and callback are cast back: 0 for a BasketItem product summary, 1 for a checkout
 * toggle row, and 2 for a payment basket summary. The casts succeed because each constructor fills
 * the slots with the types its own branch expects.
 */
package app.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

import shop.model.Basket;
import shop.model.BasketItem;

public final class LabelRenderAction implements Function2{
   public final int kind;
   public final Object text;
   public final boolean enabled;
   public final Object callback;
   public final boolean visible;
   public final int flags;
   public final Object hint;

   public LabelRenderAction(BasketItem item, Function1 itemQuantity, Function0 totalPrice, boolean isLoading, boolean shouldShow, int changed) {
      this.kind = 0;
      this.text = item;
      this.hint = itemQuantity;
      this.callback = totalPrice;
      this.enabled = isLoading;
      this.visible = shouldShow;
      this.flags = changed;

   }
   /**
    * Kind 2 stores the s_2 modifier in callback and the Float in hint, matching the casts made in
    * the default branch.
    */
   public LabelRenderAction(Basket b, boolean isLoading, boolean shouldShow, Float a, int changed, s_2 mod, int changed1) {
      this.kind = 2;
      this.text = b;
      this.enabled = isLoading;
      this.visible = shouldShow;
      this.hint = a;
      this.flags = changed;
      this.callback = mod;

   }
   public LabelRenderAction(String label, boolean enabled, Function0 onClick, String description, boolean hasToggle, int n, final int n2) {
      this.kind = 1;
      this.text = label;
      this.enabled = enabled;
      this.callback = onClick;
      this.hint = description;
      this.visible = hasToggle;
      this.flags = n2;
   }

   @Override
public final Object invoke(Object x, Object y) {
      int img;
      q_2 b;
      switch (kind) {
   // Only kind 0 ORs flags into c_2.t's argument, so flags 2 gives c_2.t(3); kinds 1 and 2 pass
   // c_2.t(1) and hand flags on as a separate argument.
   case 0: {b = (q_2) x; ((Integer) y).intValue(); img = c_2.t(flags | 1); app.basket.BasketComposables.ProductSummary((BasketItem) text, (Function1) hint, (Function0) callback, enabled, visible, b, img); break;}
   case 1: {b = (q_2) x; ((Integer) y).intValue(); img = c_2.t(1); app.checkout2.CheckoutScreenComposables.ToggleRow((String) text, enabled, (Function0) callback, (String) hint, visible, b, img, flags); break;}
   default: {b = (q_2) x; ((Integer) y).intValue(); img = c_2.t(1); app.checkout2.PaymentComposables.BasketSummary((Basket) text, enabled, visible, (Float) hint, flags, (s_2) callback, b, img); break;}
      }return Unit.INSTANCE;
}
}
