/*
 * Both constructors pass 0 to the superclass and discard their int argument.
 */
package app.placeholder;

public class DefaultViewSlotHolder extends ViewSlotHolder {
   public DefaultViewSlotHolder() {
      super(0);
   }

   public DefaultViewSlotHolder(int ignored) {
      super(0);
   }
}
