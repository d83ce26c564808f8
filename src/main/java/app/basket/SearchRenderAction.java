/*
 * Stores thirteen values for BasketComposables.LoginPromptSection and forwards them unchanged,
 * with a q_2 supplied at call time, each time invoke runs. The stored flags value goes through as
 * a plain argument, and c_2.t always receives 1.
 */
package app.basket;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

public final class SearchRenderAction implements Function2 {
   public final List items;
   public final boolean enabled;
   public final boolean visible;
   public final int flags;
   public final int count;
   public final List first;
   public final List second;
   public final String query;
   public final Function0 onClick;
   public final Function1 onChange;
   public final boolean focused;
   public final boolean pressed;
   public final s_2 scope;

   @Override
public final Object invoke(Object x, Object y) {
      q_2 b = (q_2) x;
      ((Integer) y).intValue();
      int c = c_2.t(1);
      app.basket.BasketComposables.LoginPromptSection(items, enabled, visible, flags, count, first, second, query, onClick, onChange, focused, pressed, scope, b, c);
      return Unit.INSTANCE;
   }
   public SearchRenderAction(List items, boolean enabled, boolean active, int visibility, final int position, final List activeStores, final List suggestions, final String query, final Function0 onSubmit, final Function1 validator, boolean visible, final boolean error, final s_2 item, int n) {
     super();
     this.items = items;
     this.enabled = enabled;
     // Parameter names differ from field names: active goes to visible, visible to focused, error
     // to pressed, onSubmit to onClick and validator to onChange. Because invoke reads the fields,
     // the callee receives these values in constructor order.
     this.visible = active;
     this.flags = visibility;
     this.count = position;
     this.first = activeStores;
     this.second = suggestions;
     this.query = query;
     this.onClick = onSubmit;
     this.onChange = validator;
     this.focused = visible;
     this.pressed = error;
     this.scope = item;
   }
}
