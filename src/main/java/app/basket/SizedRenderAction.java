/*
 * Keeps twelve values and replays them into BasketComposables.TextLinkButton, with the q_2 given
 * to invoke, each time it is called; there is no branching.
 */
package app.basket;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.feed.AppUtilsKt;
import app.flow4.ConfigHolder;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

public final class SizedRenderAction implements Function2 {
   public final String label;
   public final int level;
   public final float weight;
   public final Function0 callback;
   public final s_2 scope;
   public final ConfigHolder style;
   public final AppUtilsKt shape;
   public final boolean enabled;
   public final boolean visible;
   public final boolean selected;
   public final int flags;
   public final int extra;

   @Override
public final Object invoke(Object x, Object y) {
      q_2 it = (q_2) x;
      ((Integer) y).intValue();
      // flags has its low bit set before c_2.t, so 8 becomes 9; extra passes through as the final
      // argument.
      int img = c_2.t(this.flags | 1);
      app.basket.BasketComposables.TextLinkButton(this.label, this.level, this.weight, this.callback, this.scope, this.style, this.shape, this.enabled, this.visible, this.selected, it, img, extra);
      return Unit.INSTANCE;
   }
   public SizedRenderAction(String label, int n, float iterations, Function0 mode, s_2 shape, ConfigHolder alpha, AppUtilsKt style, boolean enabled, boolean visible, final boolean color, final int n2, final int n4) {
     super();
     this.label = label;
     this.level = n;
     this.weight = iterations;
     this.callback = mode;
     // Parameter names are crossed with field names: shape goes to scope, alpha to style, style to
     // shape, mode to callback and iterations to weight. invoke reads the fields, so argument
     // position, not these names, decides what the callee receives.
     this.scope = shape;
     this.style = alpha;
     this.shape = style;
     this.enabled = enabled;
     this.visible = visible;
     this.selected = color;
     this.flags = n2;
     this.extra = n4;
   }
}
