/*
 * Adapts one-argument callbacks to a SelectionDragListener. Kind 0 passes the packed position from
 * a DrawScope to onDown. Any other kind turns a PointerEvent into a position change for onDrag,
 * then consumes the event.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.geometry.DrawScope;
import app.tasks3.PointerEvent;
import app.tasks3.PointerUtils;

public final class ValueConsumer implements Function1 {
   public final int kind;
   public final SelectionDragListener listener;

   public ValueConsumer(SelectionDragListener listener, int kind) {
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public final Object invoke(Object value) {
      switch(this.kind) {
      case 0: {
         long position = ((DrawScope)value).packedValue;
         this.listener.onDown(position);
         return Unit.INSTANCE;
      }
      default: {
         PointerEvent event = (PointerEvent)value;
         // The false flag goes unchanged to PointerUtils.positionChange, and the packed long it
         // returns goes straight to onDrag.
         long change = PointerUtils.positionChange(event, false);
         this.listener.onDrag(change);
         // The event is marked consumed only after onDrag has returned.
         event.consume();
         return Unit.INSTANCE;
      }
      }
   }
}
