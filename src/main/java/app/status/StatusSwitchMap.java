/*
 * Maps each SyncStatus ordinal to a case number: SUCCESS 1, ERROR 2 and DISABLED 3. The table is
 * filled once when the class loads.
 */
package app.status;

public abstract class StatusSwitchMap {
   // Switch-case index for each SyncStatus ordinal.
   public static final int[] $SwitchMap$app$status$SyncStatus;

   static {
      // Slots not assigned below keep 0. Each assignment is wrapped so that a constant absent at
      // run time skips only its own slot.
      int[] ordinals = new int[SyncStatus.values().length];
      try {
         ordinals[SyncStatus.SUCCESS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SyncStatus.ERROR.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[SyncStatus.DISABLED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$app$status$SyncStatus = ordinals;
   }
}
