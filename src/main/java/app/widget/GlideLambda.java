/*
 * Holds a score, an item list, a modifier and two int masks, and on invoke passes them all with
 * the Composer to `e_2.c`. The classId branches below all make the same call, so the chosen id
 * does not change what runs.
 */
package app.widget;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import shop.model.LoyaltyScore;

public final class GlideLambda implements Function2 {

   // Selects which lambda variant this instance stands for.
   public final int classId;
   public final LoyaltyScore score;
   public final List items;
   public final Modifier modifier;
   /**
    * Sent with bit 0 forced on. For example, 8 is passed on as 9.
    */
   public final int changed;
   /**
    * Passed through unchanged as the last argument, separate from changed.
    */
   public final int defaults;

   public GlideLambda(LoyaltyScore score, List items, Modifier modifier, int changed, int defaults, int classId) {
      this.classId = classId;
      this.score = score;
      this.items = items;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Cases 0, 1, 2 and default make the same call with the same arguments.
      switch(this.classId) {
      case 0:
         // `changed | 1` feeds updateChangedFlags. The result and defaults are the final two
         // arguments.
         com.bumptech.glide.e_2.c(this.score, this.items, this.modifier, (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      case 1:
         com.bumptech.glide.e_2.c(this.score, this.items, this.modifier, (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      case 2:
         com.bumptech.glide.e_2.c(this.score, this.items, this.modifier, (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      default:
         com.bumptech.glide.e_2.c(this.score, this.items, this.modifier, (Composer)composer, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
         return Unit.INSTANCE;
      }
   }
}
