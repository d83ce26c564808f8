/*
 * Maps each RewardIcon ordinal to a case number from 1 to 15, following the order ALARM, CAKE,
 * CALENDAR and so on through TRIPLE_POINTS. A switch on the array value picks the branch for an
 * icon, and any constant not listed reads 0.
 */
package app.widget;

import shop.model.RewardIcon;

public abstract class RewardIconSwitchMap {
   // Switch-case index for each RewardIcon ordinal.
   public static final int[] $SwitchMap$shop$model$RewardIcon;

   static {
      // Sized to the icon count at run time, so every ordinal indexes safely. Entries start at 0
      // and keep that value unless assigned.
      int[] ordinals = new int[RewardIcon.values().length];
      // Every assignment has its own try. A NoSuchFieldError for one icon skips only that slot,
      // and the later icons are still numbered. For example, if CAKE is absent, CALENDAR still
      // gets 3.
      try {
         ordinals[RewardIcon.ALARM.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.CAKE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.CALENDAR.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.CLOCK.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.DOUBLE_POINTS.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.GIFT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.MODEL1.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.MODEL2.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.PHONE.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.PIGGY_BANK.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.PLUS.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.POINTS_FOR_CASH.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.QUADRUPLE_POINTS.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.TENT.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         ordinals[RewardIcon.TRIPLE_POINTS.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      // Published only after all fifteen assignments have been attempted.
      $SwitchMap$shop$model$RewardIcon = ordinals;
   }
}
