/*
 * Captures a label, a score, an item list and a flag, and on invoke forwards them with the
 * Composer to PointsLevelRow or LoyaltyLevelCard, depending on classId. The arguments are the same
 * whichever target is chosen.
 */
package app.widget;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.loyalty.LoyaltyKt;
import app.util.shared.AppUtils;

import shop.model.LoyaltyScore;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListLambda implements Function2 {

   // Selects which composable this lambda forwards to.
   public final int classId;
   public final String text;
   public final LoyaltyScore score;
   /**
    * The list is stored and passed on as the same reference.
    */
   public final ArrayList items;
   public final boolean flag;
   public final int changed;

   public ListLambda(String text, LoyaltyScore score, ArrayList items, boolean flag, int changed, int classId) {
      this.classId = classId;
      this.text = text;
      this.score = score;
      this.items = items;
      this.flag = flag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Only 0 selects PointsLevelRow. Any other classId goes to LoyaltyLevelCard.
      switch(this.classId) {
      case 0:
         // `changed | 1` sets bit 0. For example, 6 becomes 7 before updateChangedFlags.
         LoyaltyKt.PointsLevelRow(this.text, this.score, this.items, this.flag, (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      default:
         AppUtils.LoyaltyLevelCard(this.text, this.score, this.items, this.flag, (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
   }
}
