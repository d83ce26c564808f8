/*
 * Maps FolderState ordinals to case numbers: CURRENT 1, LOCKED 2 and PREVIOUS 3. The table is
 * filled once when the class loads.
 */
package app.widget;

public abstract class FolderSwitchMap {
   // Switch-case index for each FolderState ordinal.
   public static final int[] $SwitchMap$app$widget$FolderState;

   static {
      // Unassigned slots stay 0. Each try below protects one slot, so a constant missing at run
      // time leaves only that slot unset.
      int[] ordinals = new int[FolderState.values().length];
      try {
         ordinals[FolderState.CURRENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[FolderState.LOCKED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[FolderState.PREVIOUS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$widget$FolderState = ordinals;
   }
}
