/*
 * Function2 that renders one of two composables from values captured at construction, chosen by
 * kind. The first constructor captures a navigation view, node, route, modifier and four Function1
 * callbacks for kinds 0 to 2, and all three call CardComposables.NavigationHost. The second
 * constructor fixes kind at 3 and captures the inputs for ShoppingComposablesKt.CategoriesContent.
 * Every branch takes the Composer from the first invoke argument and passes the stored flags, with
 * their lowest bit set, through updateChangedFlags.
 */
package app.navigation3;

import app.compose.ComposeUtils;
import app.compose.Composer;
import app.feed2.ShoppingComposablesKt;
import app.scroll.UiState;
import app.ui.navigation.BaseNode;
import app.ui.navigation.NavigationView;
import app.util6.CardComposables;
import ui.Modifier3;
import ui.NavigationRoute;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaymentScreenRunner implements Function2 {

    /**
     * Typed loosely because the two constructors store different types here: fourth holds a
     * Function1 or a List, onDismiss a Function1 or a Function2, and onRetry a Function1 or a
     * Function0.
     */
    public final Object fourth;
    public final Function1 onSelect;
    public final Function onDismiss;
    public final Function onRetry;
    public final Modifier3 screenState;
    public final int changedFlags;
    /**
     * 0, 1 and 2 select NavigationHost; 3 and every other value select CategoriesContent.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Only kinds 0 to 2 suit this constructor, because any other value reaches the branch that
     * casts first to UiState and throws ClassCastException. Note that fourthAction is stored in
     * fourth and selectAction in onSelect.
     */
    public PaymentScreenRunner(NavigationView navigationView, BaseNode baseNode, Modifier3 modifier3, NavigationRoute navigationRoute, Function1 selectAction, Function1 fourthAction, Function1 dismissAction, Function1 retryAction, int changedFlags, int kind) {
        this.kind = kind;
        this.first = navigationView;
        this.second = baseNode;
        this.screenState = modifier3;
        this.third = navigationRoute;
        this.onSelect = selectAction;
        this.fourth = fourthAction;
        this.onDismiss = dismissAction;
        this.onRetry = retryAction;
        this.changedFlags = changedFlags;
    }

    /**
     * Always sets kind 3. first to third hold the state and two content lambdas, fourth the list,
     * onDismiss a Function2 and onRetry a Function0.
     */
    public PaymentScreenRunner(UiState uiState, Function2 firstContent, Function2 secondContent, List list, Function1 selectAction, Function2 dismissContent, Function0 retryAction, Modifier3 modifier3, int changedFlags) {
        this.kind = 3;
        this.first = uiState;
        this.second = firstContent;
        this.third = secondContent;
        this.fourth = list;
        this.onSelect = selectAction;
        this.onDismiss = dismissContent;
        this.onRetry = retryAction;
        this.screenState = modifier3;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                NavigationView navigationView = (NavigationView) this.first;
                BaseNode baseNode = (BaseNode) this.second;
                NavigationRoute navigationRoute = (NavigationRoute) this.third;
                Function1 onSelectPaymentOption = (Function1) this.fourth;
                Function1 onResultReset = (Function1) this.onDismiss;
                Function1 onCall = (Function1) this.onRetry;
                Composer composerObj = (Composer) composer;
                // The stored flags get their lowest bit set before the update; for example, stored
                // flags of 6 become 7.
                int updatedFlags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                Function1 selectAction = this.onSelect;
                ((Integer) changed).getClass();
                // selectAction fills the fifth parameter and fourth the sixth. Cases 1 and 2 pass
                // the same fields in the same order under different local names.
                CardComposables.NavigationHost(navigationView, baseNode, this.screenState, navigationRoute, selectAction, onSelectPaymentOption, onResultReset, onCall, composerObj, updatedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                NavigationView navigationView2 = (NavigationView) this.first;
                BaseNode baseNode2 = (BaseNode) this.second;
                NavigationRoute navigationRoute2 = (NavigationRoute) this.third;
                Function1 onSelect = (Function1) this.fourth;
                Function1 onResultReset2 = (Function1) this.onDismiss;
                Function1 onCall2 = (Function1) this.onRetry;
                Composer composerObj2 = (Composer) composer;
                int updatedFlags2 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                Function1 onSelectPaymentOption2 = this.onSelect;
                ((Integer) changed).getClass();
                CardComposables.NavigationHost(navigationView2, baseNode2, this.screenState, navigationRoute2, onSelectPaymentOption2, onSelect, onResultReset2, onCall2, composerObj2, updatedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                NavigationView navigationView3 = (NavigationView) this.first;
                BaseNode baseNode3 = (BaseNode) this.second;
                NavigationRoute navigationRoute3 = (NavigationRoute) this.third;
                Function1 tabs = (Function1) this.fourth;
                Function1 trialItems = (Function1) this.onDismiss;
                Function1 onCall3 = (Function1) this.onRetry;
                Composer composerObj3 = (Composer) composer;
                int updatedFlags3 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                Function1 onSelect2 = this.onSelect;
                ((Integer) changed).getClass();
                CardComposables.NavigationHost(navigationView3, baseNode3, this.screenState, navigationRoute3, onSelect2, tabs, trialItems, onCall3, composerObj3, updatedFlags3);
                return Unit.INSTANCE;
            }
            // Kind 3 and any unknown kind share this branch, so it expects the values stored by
            // the second constructor.
            case 3:
            default: {
                UiState uiState = (UiState) this.first;
                Function2 firstContent = (Function2) this.second;
                Function2 secondContent = (Function2) this.third;
                List list = (List) this.fourth;
                Function1 selectAction = this.onSelect;
                Function2 dismissContent = (Function2) this.onDismiss;
                Function0 retryAction = (Function0) this.onRetry;
                Composer composerObj4 = (Composer) composer;
                int updatedFlags4 = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
                ((Integer) changed).getClass();
                // screenState serves as the modifier here, and the dismiss Function2 and retry
                // Function0 are passed exactly as stored.
                ShoppingComposablesKt.CategoriesContent(uiState, firstContent, secondContent, list, selectAction, dismissContent, retryAction, this.screenState, composerObj4, updatedFlags4);
                return Unit.INSTANCE;
            }
        }
    }

}
