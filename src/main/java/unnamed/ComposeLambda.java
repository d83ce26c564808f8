/*
 * Packs the arguments of one of three composables into shared generic fields, and casts them back
 * on invoke. Each constructor fixes classId: the FormFieldState one sets 1, the Function0 one sets
 * 0 and the Object-first one sets 2. invoke switches on classId, casts first through fourth and
 * extra to the types its branch expects, and calls the target with the Composer. The fields mean
 * different things per constructor, so a field must be read as the matching constructor filled it.
 */
package unnamed;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.dimensions.Dimensions;
import app.dispatch.SingleString;
import app.formfield.FormFieldState;
import app.graphics.ColorFilterHolder;
import app.runtime.ComposableLambda;
import app.ui.Modifier;
import app.ui.NavigationRoute;
import app.util4.MiscUtils;
import app.util6.CardComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambda implements Function2 {

   // Selects which composable this lambda forwards to.
   public final int classId;
   /**
    * For classIds 1 and 2, firstInt is the mask that gets bit 0 set. For classId 0, it is a plain
    * leading argument.
    */
   public final int firstInt;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Modifier modifier;
   public final String text;
   public final Object extra;
   /**
    * For classId 0, secondInt is the mask ORed with 1. For classIds 1 and 2, it is passed on
    * unchanged as the last argument.
    */
   public final int secondInt;

   public ComposeLambda(FormFieldState state, Modifier modifier, String text, String extra, String second, String third, Function3 fourth, int firstInt, int secondInt) {
      // classId 1 leads to CardLayout. second and third hold Strings and fourth holds a Function3.
      this.classId = 1;
      this.first = state;
      this.modifier = modifier;
      this.text = text;
      this.extra = extra;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.firstInt = firstInt;
      this.secondInt = secondInt;
   }

   public ComposeLambda(int firstInt, Function0 first, Function0 second, Function0 third, ComposableLambda fourth, Modifier modifier, String text, String extra, int secondInt) {
      // classId 0 expects Function0 values in first, second and third, and a ComposableLambda in
      // fourth.
      this.classId = 0;
      this.firstInt = firstInt;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.modifier = modifier;
      this.text = text;
      this.extra = extra;
      this.secondInt = secondInt;
   }

   public ComposeLambda(Object first, String text, Modifier modifier, Dimensions second, SingleString third, ColorFilterHolder fourth, NavigationRoute extra, int firstInt, int secondInt) {
      // classId 2 holds Dimensions, SingleString, ColorFilterHolder and NavigationRoute in second,
      // third, fourth and extra, while first stays an untyped Object.
      this.classId = 2;
      this.first = first;
      this.text = text;
      this.modifier = modifier;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.extra = extra;
      this.firstInt = firstInt;
      this.secondInt = secondInt;
   }

   @Override
   public final Object invoke(Object composer, Object changedFlags) {
      // Each cast below matches what the constructor for that classId stored. Since classId is
      // final and set only by the constructors, the casts line up.
      switch(this.classId) {
      case 0:
         String extraText = (String)this.extra;
         // Here the bit-0 mask comes from secondInt. For example, 4 becomes 5. firstInt leads the
         // argument list.
         android.support.v4.media.session.a_2.c(this.firstInt, (Function0)this.first, (Function0)this.second, (Function0)this.third, (ComposableLambda)this.fourth, this.modifier, this.text, extraText, (Composer)composer, ComposeUtils.updateChangedFlags(this.secondInt | 1));
         return Unit.INSTANCE;
      case 1:
         String label = (String)this.extra;
         String secondText = (String)this.second;
         String thirdText = (String)this.third;
         Function3 content = (Function3)this.fourth;
         // The mask comes from firstInt. For example, 12 becomes 13. secondInt follows unchanged.
         CardComposables.CardLayout((FormFieldState)this.first, this.modifier, this.text, label, secondText, thirdText, content, (Composer)composer, ComposeUtils.updateChangedFlags(this.firstInt | 1), this.secondInt);
         return Unit.INSTANCE;
      // Only classId 2 reaches this default. The mask is again firstInt ORed with 1, and secondInt
      // is appended.
      default:
         Dimensions dimensions = (Dimensions)this.second;
         SingleString singleString = (SingleString)this.third;
         ColorFilterHolder colorFilter = (ColorFilterHolder)this.fourth;
         NavigationRoute route = (NavigationRoute)this.extra;
         MiscUtils.ProductCard(this.first, this.text, this.modifier, dimensions, singleString, colorFilter, route, (Composer)composer, ComposeUtils.updateChangedFlags(this.firstInt | 1), this.secondInt);
         return Unit.INSTANCE;
      }
   }
}
