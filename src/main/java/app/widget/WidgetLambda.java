/*
 * Stores the full argument set for a loyalty UI block: label, optional flag, UI state, items,
 * three callbacks, modifier, toggle and two int masks. On invoke it forwards them with the
 * Composer to LoyaltyScoreCard or LoyaltySection. Both targets take the same parameters in the
 * same order, so only classId decides the destination.
 */
package app.widget;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.loyalty.LoyaltyKt;
import app.scroll.UiState;
import app.ui.Modifier;
import app.util.shared.AppUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WidgetLambda implements Function2 {

   // Selects which composable this lambda forwards to.
   public final int classId;
   public final String text;
   /**
    * A boxed Boolean, so it can hold null, unlike toggle.
    */
   public final Boolean flag;
   public final UiState state;
   public final ArrayList items;
   public final Function0 firstAction;
   public final Function0 secondAction;
   public final Function0 thirdAction;
   public final Modifier modifier;
   public final boolean toggle;
   public final int changed;
   /**
    * Passed on as-is as the final argument, without the bit-0 adjustment that changed gets.
    */
   public final int defaults;

   public WidgetLambda(String text, Boolean flag, UiState state, ArrayList items, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Modifier modifier, boolean toggle, int changed, int defaults, int classId) {
      this.classId = classId;
      this.text = text;
      this.flag = flag;
      this.state = state;
      this.items = items;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.thirdAction = thirdAction;
      this.modifier = modifier;
      this.toggle = toggle;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Only classId 0 reaches LoyaltyScoreCard. Any other value goes to LoyaltySection.
      switch(this.classId) {
      case 0:
         // `changed | 1` forces bit 0 on. For example, 10 becomes 11 before updateChangedFlags.
         LoyaltyKt.LoyaltyScoreCard(this.text, this.flag, this.state, this.items, this.firstAction, this.secondAction, this.thirdAction, this.modifier, this.toggle, (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      default:
         AppUtils.LoyaltySection(this.text, this.flag, this.state, this.items, this.firstAction, this.secondAction, this.thirdAction, this.modifier, this.toggle, (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      }
   }
}
