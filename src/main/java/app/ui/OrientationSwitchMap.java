/*
 * Maps each Orientation ordinal to a switch label: Vertical to 1, Horizontal to 2, anything else
 * stays 0.
 */
package app.ui;

import app.flow.internal.Orientation;

public abstract class OrientationSwitchMap {
   public static final int[] $SwitchMap$app$foundation$Orientation;

   static {
      int[] mapping = new int[Orientation.values().length];

      // NoSuchFieldError is caught, so a missing constant leaves its slot at 0 instead of failing
      // class initialization.
      try {
         mapping[Orientation.Vertical.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         mapping[Orientation.Horizontal.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$app$foundation$Orientation = mapping;
   }
}
