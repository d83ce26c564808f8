/*
 * Both constructors call the superclass with 0, so the int argument never reaches it.
 */
package app.placeholder;

public class DefaultViewSlot extends ViewSlotBase {
   public DefaultViewSlot() {
      super(0);
   }

   public DefaultViewSlot(int ignored) {
      super(0);
   }
}
