/*
 * Carries no state. Both constructors, including the one taking an int, do nothing.
 */
package app.placeholder;

public class EmptyHolder {
   public EmptyHolder() {}

   public EmptyHolder(int ignored) {}
}
