/*
 * Holds every argument for one ProductSections.m call so that the call can run later as a Kotlin
 * Function2 of Composer and Integer. The constructor copies each argument into a same-named final
 * field. Then invoke passes them back in the same order, adds the composer and the mask
 * ComposeUtils.t(1), and returns Unit.INSTANCE. It has a single shape and no branching, so each
 * invocation repeats the same call with the same captured values.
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

import shop.model.AppResult;
import shop.model.Category;
import shop.model.ProductItem;
import shop.model.Reviews;

public final class ScreenInvokeLambda implements Function2 {
    /**
     * Field order matches both the constructor and the ProductSections.m call. Many neighbours
     * share a type, such as the runs of boolean flags and Function1 handlers, so reordering in
     * only one place still compiles but sends values to the wrong parameter.
     */
    public final ProductItem product;
    public final Function2 firstListener;
    public final AppResult result;
    public final List firstList;
    public final Reviews reviews;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final boolean fourthFlag;
    public final boolean fifthFlag;
    public final List secondList;
    public final Function2 secondListener;
    /**
     * A boxed Integer, so null can pass through to the callee; the same holds for secondIndex.
     */
    public final Integer firstIndex;
    public final Function0 firstAction;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function1 thirdHandler;
    public final String firstText;
    public final Function1 fourthHandler;
    public final String secondText;
    public final AppResult secondResult;
    public final Function1 fifthHandler;
    public final Function0 fifthAction;
    public final Function1 sixthHandler;
    public final Function1 seventhHandler;
    public final Function1 eighthHandler;
    public final boolean sixthFlag;
    public final Function1 ninthHandler;
    public final Category category;
    public final String thirdText;
    public final boolean seventhFlag;
    public final boolean eighthFlag;
    public final List thirdList;
    public final Function1 tenthHandler;
    public final Function0 sixthAction;
    public final Function2 thirdListener;
    public final Integer secondIndex;
    public final Modifier3 modifier;
    public final Function1 eleventhHandler;
    public final Function1 twelfthHandler;
    public final Function1 thirteenthHandler;

    /**
     * Stores each argument as given, without null checks or copies. The lists keep the caller's
     * instances, so any later changes to them show up when invoke runs.
     */
    public ScreenInvokeLambda(ProductItem product, Function2 firstListener, AppResult result, List firstList, Reviews reviews, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, List secondList, Function2 secondListener, Integer firstIndex, Function0 firstAction, Function1 firstHandler, Function1 secondHandler, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function1 thirdHandler, String firstText, Function1 fourthHandler, String secondText, AppResult secondResult, Function1 fifthHandler, Function0 fifthAction, Function1 sixthHandler, Function1 seventhHandler, Function1 eighthHandler, boolean sixthFlag, Function1 ninthHandler, Category category, String thirdText, boolean seventhFlag, boolean eighthFlag, List thirdList, Function1 tenthHandler, Function0 sixthAction, Function2 thirdListener, Integer secondIndex, Modifier3 modifier, Function1 eleventhHandler, Function1 twelfthHandler, Function1 thirteenthHandler, int changed) {
        this.product = product;
        this.firstListener = firstListener;
        this.result = result;
        this.firstList = firstList;
        this.reviews = reviews;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.fifthFlag = fifthFlag;
        this.secondList = secondList;
        this.secondListener = secondListener;
        this.firstIndex = firstIndex;
        this.firstAction = firstAction;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.thirdHandler = thirdHandler;
        this.firstText = firstText;
        this.fourthHandler = fourthHandler;
        this.secondText = secondText;
        this.secondResult = secondResult;
        this.fifthHandler = fifthHandler;
        this.fifthAction = fifthAction;
        this.sixthHandler = sixthHandler;
        this.seventhHandler = seventhHandler;
        this.eighthHandler = eighthHandler;
        this.sixthFlag = sixthFlag;
        this.ninthHandler = ninthHandler;
        this.category = category;
        this.thirdText = thirdText;
        this.seventhFlag = seventhFlag;
        this.eighthFlag = eighthFlag;
        this.thirdList = thirdList;
        this.tenthHandler = tenthHandler;
        this.sixthAction = sixthAction;
        this.thirdListener = thirdListener;
        this.secondIndex = secondIndex;
        this.modifier = modifier;
        this.eleventhHandler = eleventhHandler;
        this.twelfthHandler = twelfthHandler;
        this.thirteenthHandler = thirteenthHandler;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Throws ClassCastException if the first argument is not a Composer. The Integer argument
        // is unboxed and dropped, so null there throws NullPointerException.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // The mask is the constant 1 passed through ComposeUtils.t, not a value taken from the
        // instance.
        int changedFlags = ComposeUtils.t(1);
        // All captured values in constructor order, then the composer, then the single mask.
        ProductSections.m(this.product, this.firstListener, this.result, this.firstList, this.reviews, this.firstFlag, this.secondFlag, this.thirdFlag, this.fourthFlag, this.fifthFlag, this.secondList, this.secondListener, this.firstIndex, this.firstAction, this.firstHandler, this.secondHandler, this.secondAction, this.thirdAction, this.fourthAction, this.thirdHandler, this.firstText, this.fourthHandler, this.secondText, this.secondResult, this.fifthHandler, this.fifthAction, this.sixthHandler, this.seventhHandler, this.eighthHandler, this.sixthFlag, this.ninthHandler, this.category, this.thirdText, this.seventhFlag, this.eighthFlag, this.thirdList, this.tenthHandler, this.sixthAction, this.thirdListener, this.secondIndex, this.modifier, this.eleventhHandler, this.twelfthHandler, this.thirteenthHandler, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
