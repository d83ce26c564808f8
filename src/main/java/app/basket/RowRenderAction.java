/*
 * Stores the arguments for BasketComposables.InfoSection and replays them, together with a q_2
 * given at call time, whenever invoke runs. There is no branching: kind is forwarded as the first
 * argument instead of selecting a callee.
 */
package app.basket;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import d3.s_2;

import n4.h_2;

import app.compose.c_2;
import app.compose.q_2;

public final class RowRenderAction implements Function2 {
   public final int kind;
   public final String title;
   public final h_2 style;
   public final List items;
   public final List actions;
   public final String subtitle;
   public final s_2 scope;
   public final boolean enabled;
   public final int flags;
   public final int extra;

   @Override
public final Object invoke(Object x, Object y) {
      q_2 b = (q_2) x;
      ((Integer) y).intValue();
      // flags gets its low bit set before c_2.t, while extra is forwarded untouched as the last
      // argument; for example, flags 2 yields c_2.t(3).
      int c = c_2.t(this.flags | 1);
      app.basket.BasketComposables.InfoSection(kind, this.title, this.style, this.items, this.actions, this.subtitle, this.scope, this.enabled, b, c, extra);
      return Unit.INSTANCE;
   }
   public RowRenderAction(int k, String s, h_2 desc, List items, List actions, String s2, s_2 scope, boolean enabled, int changed, int changed1) {
      super(); this.kind = k; this.title = s; this.style = desc; this.items = items; this.actions = actions; this.subtitle = s2; this.scope = scope; this.enabled = enabled; this.flags = changed; this.extra = changed1;

   }
}
