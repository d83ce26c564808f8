/*
 * Keeps one label and two callbacks, and on invoke forwards them, with the Composer, to one of two
 * composables picked by classId. The field values are fixed at construction, so each call repeats
 * the same arguments.
 */
package app.widget;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.loyalty.LoyaltyKt;
import app.util.shared.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {

   // Selects which composable this lambda forwards to.
   public final int classId;
   public final String text;
   public final Function0 firstAction;
   public final Function0 secondAction;
   public final int changed;

   public ButtonLambda(String text, Function0 firstAction, Function0 secondAction, int changed, int classId) {
      this.classId = classId;
      this.text = text;
      this.firstAction = firstAction;
      this.secondAction = secondAction;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      int selected = this.classId;
      Composer typedComposer = (Composer)composer;
      // Only classId 0 reaches JoinLoginButtons. Every other value, negative ones included, falls
      // through to JoinOrLoginPrompt.
      switch(selected) {
      case 0:
         // Both branches pass identical arguments, with `changed | 1` setting bit 0. For example,
         // 2 becomes 3.
         LoyaltyKt.JoinLoginButtons(this.text, this.firstAction, this.secondAction, typedComposer, ComposeUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      default:
         AppUtils.JoinOrLoginPrompt(this.text, this.firstAction, this.secondAction, typedComposer, ComposeUtils.updateChangedFlags(this.changed | 1));
         return Unit.INSTANCE;
      }
   }
}
