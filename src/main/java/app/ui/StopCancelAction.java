/*
 * Forwards a no-argument call to the listener: kind 0 calls onStop, any other kind calls onCancel,
 * and both return Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StopCancelAction implements Function0 {
   public final int kind;
   public final SelectionDragListener listener;

   public StopCancelAction(SelectionDragListener listener, int kind) {
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
      case 0:
         this.listener.onStop();
         break;
      default:
         this.listener.onCancel();
      }

      return Unit.INSTANCE;
   }
}
