/*
 * Packs the arguments of one of five composables into a single Function2 so that a composer can
 * re-run the call. Each constructor fixes the variant and stores its arguments in the shared
 * untyped fields. Invoke switches on that variant, casts the fields back to the types the target
 * composable expects, and calls it with the composer. Before the call, changed is ORed with 1 and
 * passed through ComposeUtils.updateChangedFlags, while defaults is forwarded unchanged.
 */
package camera.actions;

import android.content.Context;

import app.layout.IntentUtils2;

import app.util2.AppUtils;

import app.filter.FilterPanels;

import app.feed2.ShoppingComposablesKt;

import app.compose.ComposeUtils;

import app.compose.Composer;

import app.ui.Modifier3;

import gi.uiHelpers.PrimitiveDecoder;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.coroutines2.LayoutState;

import shop.model.SearchFilterList;

import app.scope.CoroutineScopeHolder;

import app.lambda.ComposableLambda;

import java.util.LinkedHashSet;
import java.util.List;

public final class ActionInvoker implements Function2 {
   /**
    * Selects the target in invoke: 0 is TermsCheckbox, 1 is FilterTreeNode, 2 is CategoryList, 3
    * is BottomContentLayout, and 4 or any other value is ActionPanel.
    */
   public final int variant;
   public final Modifier3 modifier;
   /**
    * The real types of subject, callback and extra depend on variant, and invoke's casts must
    * match what the constructor stored, or a ClassCastException follows. For example, variant 3
    * stores a LayoutState here and case 3 casts it back.
    */
   public final Object subject;
   public final boolean flag;
   public final Function callback;
   public final Object extra;
   /**
    * This value comes from the caller and is ORed with 1 in invoke. For example, a changed of 4 is
    * passed on as 5, and a changed of 1 stays 1.
    */
   public final int changed;
   public final int defaults;

   public ActionInvoker(boolean isLoading, List items, Function1 onOrderTap, Function0 onRetry, Modifier3 modifier, int changed, int defaults) {
      // The variant is fixed at 0 here, so this constructor can only lead to the TermsCheckbox
      // call.
      this.variant = 0;
      this.flag = isLoading;
      this.subject = items;
      this.callback = onOrderTap;
      this.extra = onRetry;
      this.modifier = modifier;
      this.changed = changed;
      this.defaults = defaults;
   }

   // Shared by variants 1 and 2; the variant is passed last.
   public ActionInvoker(Object subject, Function2 callback, Object extra, Modifier3 modifier, boolean flag, int changed, int defaults, int variant) {
      // Because the caller chooses the variant, only 1 or 2 match the casts invoke will apply.
      // With 1, subject must be a SearchFilterList and extra a LinkedHashSet. With 2, subject must
      // be a List and extra a Function2.
      this.variant = variant;
      this.subject = subject;
      this.callback = callback;
      this.extra = extra;
      this.modifier = modifier;
      this.flag = flag;
      this.changed = changed;
      this.defaults = defaults;
   }

   public ActionInvoker(Modifier3 modifier, LayoutState state, boolean flag, Function3 function3, ComposableLambda bottomContent, int changed, int defaults) {
      this.variant = 3;
      this.modifier = modifier;
      this.subject = state;
      this.flag = flag;
      this.callback = function3;
      this.extra = bottomContent;
      this.changed = changed;
      this.defaults = defaults;
   }

   public ActionInvoker(Function1 onExecAction, Modifier3 modifier, CoroutineScopeHolder coroutineScopeHolder, Context context, boolean enableActions, int changed, int defaults) {
      // Variant 4 reaches invoke's default branch, the only branch that unpacks a Context from
      // extra.
      this.variant = 4;
      this.callback = onExecAction;
      this.modifier = modifier;
      this.subject = coroutineScopeHolder;
      this.extra = context;
      this.flag = enableActions;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      switch (this.variant) {
         case 0: {
            List items = (List)this.subject;
            Function1 onOrderTap = (Function1)this.callback;
            Function0 onRetry = (Function0)this.extra;
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            // ORing with 1 sets the lowest bit whatever the caller's changed held, and every
            // branch repeats this step.
            int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
            AppUtils.TermsCheckbox(this.flag, items, onOrderTap, onRetry, this.modifier, composer, flags, this.defaults);
            return Unit.INSTANCE;
         }
         case 1: {
            SearchFilterList item = (SearchFilterList)this.subject;
            Function2 onCheckedChange = (Function2)this.callback;
            LinkedHashSet checkedTreeFilters = (LinkedHashSet)this.extra;
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
            // The flag field is passed fifth here and in case 2, but first in case 0 and third in
            // case 3, following each composable's parameter order.
            FilterPanels.FilterTreeNode(item, onCheckedChange, checkedTreeFilters, this.modifier, this.flag, composer, flags, this.defaults);
            return Unit.INSTANCE;
         }
         case 2: {
            List items = (List)this.subject;
            Function2 categoryClick = (Function2)this.callback;
            Function2 onRetry = (Function2)this.extra;
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
            ShoppingComposablesKt.CategoryList(items, categoryClick, onRetry, this.modifier, this.flag, composer, flags, this.defaults);
            return Unit.INSTANCE;
         }
         case 3: {
            LayoutState state = (LayoutState)this.subject;
            Function3 function3 = (Function3)this.callback;
            ComposableLambda bottomContent = (ComposableLambda)this.extra;
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
            IntentUtils2.BottomContentLayout(this.modifier, state, this.flag, function3, bottomContent, composer, flags, this.defaults);
            return Unit.INSTANCE;
         }
         default: {
            Function1 onExecAction = (Function1)this.callback;
            CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder)this.subject;
            Context context = (Context)this.extra;
            Composer composer = (Composer)o;
            ((Integer)o1).intValue();
            int flags = ComposeUtils.updateChangedFlags(this.changed | 1);
            PrimitiveDecoder.ActionPanel(onExecAction, this.modifier, coroutineScopeHolder, context, this.flag, composer, flags, this.defaults);
            return Unit.INSTANCE;
         }
      }
   }
}
