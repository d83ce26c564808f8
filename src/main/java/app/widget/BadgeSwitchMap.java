/*
 * Maps MemberTier ordinals to case numbers: BC 1, VIB 2, ROUGE 3 and REWARDER 4. A tier not listed
 * here reads 0.
 */
package app.widget;

import shop.model.MemberTier;

public abstract class BadgeSwitchMap {
   // Switch-case index for each MemberTier ordinal.
   public static final int[] $SwitchMap$shop$model$MemberTier;

   static {
      // Sized to the run-time constant count. Each try below shields one slot, so a
      // NoSuchFieldError for a missing tier leaves only that slot at 0.
      int[] ordinals = new int[MemberTier.values().length];
      try {
         ordinals[MemberTier.BC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[MemberTier.VIB.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[MemberTier.ROUGE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[MemberTier.REWARDER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$shop$model$MemberTier = ordinals;
   }
}
