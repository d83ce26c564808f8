/*
 * Stores every argument for one LevelTransition call and replays them each time invoke runs with a
 * Composer. The call always receives the same score, levels, progress and flags.
 */
package app.widget;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.util.shared.AppUtils;

import shop.model.LoyaltyLevel;
import shop.model.LoyaltyScore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BannerLambda implements Function2 {

   public final LoyaltyScore score;
   public final LoyaltyLevel fromLevel;
   public final LoyaltyLevel toLevel;
   public final float progress;
   public final boolean primaryFlag;
   public final boolean secondaryFlag;
   /**
    * Passed on with bit 0 set, never as-is.
    */
   public final int changed;

   public BannerLambda(LoyaltyScore score, LoyaltyLevel fromLevel, LoyaltyLevel toLevel, float progress, boolean primaryFlag, boolean secondaryFlag, int changed) {
      this.score = score;
      this.fromLevel = fromLevel;
      this.toLevel = toLevel;
      this.progress = progress;
      this.primaryFlag = primaryFlag;
      this.secondaryFlag = secondaryFlag;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // `this.changed | 1` forces bit 0 on before the value goes to updateChangedFlags. For
      // example, 4 becomes 5, and 5 stays 5.
      AppUtils.LevelTransition(this.score, this.fromLevel, this.toLevel,
            this.progress, this.primaryFlag, this.secondaryFlag,
            (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1));
      return Unit.INSTANCE;
   }
}
