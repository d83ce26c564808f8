/*
 * Holds a Function0, an s_2, a boolean and two ints and forwards them, with a q_2 given at call
 * time, to one of three methods that take the same argument order. Kind 1 calls ua.f_2.e, kind 0
 * calls BasketComposables.EmptyBasket, and any other kind calls a method in app.util2.AppUtils.
 */
package app.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

public final class ToggleRenderAction implements Function2 {
   public final int kind;
   public final int first;
   public final int second;
   public final s_2 scope;
   public final boolean enabled;
   public final Function0 callback;

   public ToggleRenderAction(Function0 callback, s_2 scope, boolean enabled, int f, int g, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.scope = scope;
      this.enabled = enabled;
      this.first = f;
      this.second = g;

   }
   /**
    * The five-argument constructor fixes kind at 1, which selects the ua.f_2.e branch.
    */
   public ToggleRenderAction(Function0 c1, s_2 sc, boolean en, int f, int g) {
      this.kind = 1;
      this.scope = sc;
      this.enabled = en;
      this.callback = c1;
      this.first = f;
      this.second = g;

   }

   @Override
   public final Object invoke(Object x, Object y) {
      int img;
      q_2 c;
      switch (this.kind) {
         case 1: {
            c = (q_2) x;
            ((Integer) y).intValue();
            // Each branch ORs first, not second, into c_2.t's argument, so first 2 gives c_2.t(3);
            // second is passed unchanged.
            img = c_2.t(this.first | 1);
            ua.f_2.e(img, this.second, this.scope, this.callback, c, this.enabled);
            break;
         }
         // default sits between case 1 and case 0 but catches only kinds other than 0 and 1.
         default: {
            c = (q_2) x;
            ((Integer) y).intValue();
            img = c_2.t(this.first | 1);
            app.util2.AppUtils.FacebookSocialLoginButton(img, this.second, this.scope, this.callback, c, this.enabled);
     }break;
         case 0: {
             c = (q_2) x;
             ((Integer) y).intValue();
             img = c_2.t(this.first | 1);
             app.basket.BasketComposables.EmptyBasket(img, this.second, this.scope, this.callback, c, this.enabled);
     }break;
   }

      return Unit.INSTANCE;
   }
}
