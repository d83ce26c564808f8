/*
 * Defers one of four composable screen calls behind a Kotlin Function2 of Composer and Integer.
 * Each constructor fixes kind and stores its arguments in eight Object slots plus action and
 * modifier. Then invoke switches on kind, casts the slots to the types that constructor stored and
 * calls ProductSections.r, ShoppingComposablesKt.h, CheckoutScreensKt.g or HomeSectionsKt.f. Each
 * call also gets the composer and ComposeUtils.t(1), and each returns Unit.INSTANCE.
 */
package app.product.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.Modifier3;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.feed2.ShoppingCategoryViewModel;
import app.feed2.ShoppingComposablesKt;
import app.home.HomeSectionsKt;
import app.home.HomeViewModel;
import checkout.CheckoutScreensKt;
import checkout.CheckoutViewModel;

import shop.model.ReviewStatistics;

public final class ScreenActionLambdaTwo implements Function2 {
    /**
     * Fixed by which constructor runs: the String/ReviewStatistics overload gives 0, the
     * ShoppingCategoryViewModel overload 1, the CheckoutViewModel overload 2 and the HomeViewModel
     * overload 3.
     */
    public final int kind;
    /**
     * Slot names are storage positions, not argument positions. A slot's type depends on kind, and
     * each case in invoke must cast it to what that kind's constructor put there; for example,
     * sixth is a ReviewStatistics in kind 0 but a CheckoutViewModel in kind 2.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * action and modifier are typed fields shared by all four kinds, so invoke reads them without
     * a cast.
     */
    public final Function0 action;
    public final Modifier3 modifier;
    /**
     * Declared last, but its position in the call differs by kind: it follows fourth for kinds 1,
     * 2 and 3, and comes last before the composer in kind 0.
     */
    public final Object eighth;

    /**
     * Kind 2: the two Strings, the callbacks, the Function2 and the CheckoutViewModel go to
     * CheckoutScreensKt.g in this same argument order.
     */
    public ScreenActionLambdaTwo(String first, String second, Function0 action, Function1 third, Function1 fourth, Function0 eighth, Function1 fifth, Function2 seventh, Modifier3 modifier, CheckoutViewModel sixth, int changed) {
        this.kind = 2;
        this.first = first;
        this.second = second;
        this.action = action;
        this.third = third;
        this.fourth = fourth;
        this.eighth = eighth;
        this.fifth = fifth;
        this.seventh = seventh;
        this.modifier = modifier;
        this.sixth = sixth;
    }

    /**
     * Kind 3: invoke calls HomeSectionsKt.f in this same argument order, with the HomeViewModel
     * held in seventh.
     */
    public ScreenActionLambdaTwo(Function0 action, Function0 first, Function0 second, Function0 third, Function1 fourth, Function1 eighth, Function0 fifth, Function1 sixth, Modifier3 modifier, HomeViewModel seventh, int changed) {
        this.kind = 3;
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.eighth = eighth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.modifier = modifier;
        this.seventh = seventh;
    }

    /**
     * Kind 1: the List sits in fifth and the ShoppingCategoryViewModel in sixth, and
     * ShoppingComposablesKt.h gets all arguments in this constructor's order.
     */
    public ScreenActionLambdaTwo(List fifth, Function1 first, Function2 seventh, Function1 second, Function0 action, Function0 third, Function1 fourth, Function1 eighth, Modifier3 modifier, ShoppingCategoryViewModel sixth, int changed) {
        this.kind = 1;
        this.fifth = fifth;
        this.first = first;
        this.seventh = seventh;
        this.second = second;
        this.action = action;
        this.third = third;
        this.fourth = fourth;
        this.eighth = eighth;
        this.modifier = modifier;
        this.sixth = sixth;
    }

    /**
     * Kind 0: four Strings, the List, the ReviewStatistics and the Function2 fill first to seventh
     * in order, and the trailing String goes to eighth.
     */
    public ScreenActionLambdaTwo(String first, String second, String third, String fourth, List fifth, ReviewStatistics sixth, Function2 seventh, Function0 action, Modifier3 modifier, String eighth, int changed) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.action = action;
        this.modifier = modifier;
        this.eighth = eighth;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // In every case the Integer argument is unboxed and discarded, and the mask is always
        // ComposeUtils.t(1), whatever changed value a constructor received.
        switch (this.kind) {
            case 0: {
                String first = (String) this.first;
                String second = (String) this.second;
                String third = (String) this.third;
                String fourth = (String) this.fourth;
                List fifth = (List) this.fifth;
                ReviewStatistics sixth = (ReviewStatistics) this.sixth;
                Function2 seventh = (Function2) this.seventh;
                String eighth = (String) this.eighth;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = ComposeUtils.t(1);
                ProductSections.r(first, second, third, fourth, fifth, sixth, seventh, this.action, this.modifier, eighth, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                List fifth = (List) this.fifth;
                Function1 first = (Function1) this.first;
                Function2 seventh = (Function2) this.seventh;
                Function1 second = (Function1) this.second;
                Function0 third = (Function0) this.third;
                Function1 fourth = (Function1) this.fourth;
                Function1 eighth = (Function1) this.eighth;
                ShoppingCategoryViewModel sixth = (ShoppingCategoryViewModel) this.sixth;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = ComposeUtils.t(1);
                ShoppingComposablesKt.h(fifth, first, seventh, second, this.action, third, fourth, eighth, this.modifier, sixth, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                String first = (String) this.first;
                String second = (String) this.second;
                Function1 third = (Function1) this.third;
                Function1 fourth = (Function1) this.fourth;
                Function0 eighth = (Function0) this.eighth;
                Function1 fifth = (Function1) this.fifth;
                Function2 seventh = (Function2) this.seventh;
                CheckoutViewModel sixth = (CheckoutViewModel) this.sixth;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = ComposeUtils.t(1);
                CheckoutScreensKt.g(first, second, this.action, third, fourth, eighth, fifth, seventh, this.modifier, sixth, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Handles kind 3, the highest value any constructor sets.
            default: {
                Function0 first = (Function0) this.first;
                Function0 second = (Function0) this.second;
                Function0 third = (Function0) this.third;
                Function1 fourth = (Function1) this.fourth;
                Function1 eighth = (Function1) this.eighth;
                Function0 fifth = (Function0) this.fifth;
                Function1 sixth = (Function1) this.sixth;
                HomeViewModel seventh = (HomeViewModel) this.seventh;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = ComposeUtils.t(1);
                HomeSectionsKt.f(this.action, first, second, third, fourth, eighth, fifth, sixth, this.modifier, seventh, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
