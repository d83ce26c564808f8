/*
 * Captures the whole argument list of one large composable call, BrandsScreenKt.b, so that it can
 * run later as a Kotlin Function2 of Composer and Integer. The constructor copies each argument
 * into a same-named final field. Then invoke reads them back in that exact order, adds the
 * composer and appends five masks derived from the stored changed values through ComposeUtils.t.
 * There is no branching: every invocation makes the same call with the same captured values and
 * returns Unit.INSTANCE.
 */
package app.product.ui;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import modifier.Modifier3;

import lists.LazyListState;

import lambdas.ComposableLambda;

import app.compose.Composer;
import app.compose.ComposeUtils;

import shop.model.AppResult;
import shop.model.ListingBanner;
import shop.model.Paginated;

public final class CheckoutScreenLambda implements Function2 {
    /**
     * Fields are declared, assigned and forwarded in one fixed order. Adding or moving one needs
     * the same change in the constructor and in the BrandsScreenKt.b call; otherwise arguments of
     * the same type can land in the wrong place with no compile error.
     */
    public final List firstList;
    public final String firstText;
    public final Paginated page;
    public final AppResult result;
    public final Map map;
    public final Function1 firstHandler;
    public final Function0 firstAction;
    public final Function1 secondHandler;
    public final Function3 firstContent;
    public final Function3 secondContent;
    public final Function1 thirdHandler;
    public final Function1 fourthHandler;
    public final Function1 fifthHandler;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final String secondText;
    public final LazyListState listState;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function3 thirdContent;
    /**
     * The only ComposableLambda here; the other content slots are plain Function3 values.
     */
    public final ComposableLambda content;
    public final Function0 fifthAction;
    public final Function1 sixthHandler;
    public final Function1 seventhHandler;
    public final boolean thirdFlag;
    /**
     * Unlike the other flags this is a boxed Boolean, so it can carry null through to the callee.
     */
    public final Boolean fourthFlag;
    public final Modifier3 modifier;
    public final boolean fifthFlag;
    public final Function0 sixthAction;
    public final Function1 eighthHandler;
    public final ListingBanner banner;
    public final Function1 ninthHandler;
    public final Function1 tenthHandler;
    public final String thirdText;
    public final boolean sixthFlag;
    public final boolean seventhFlag;
    public final Function1 eleventhHandler;
    public final Function1 twelfthHandler;
    public final Function1 thirteenthHandler;
    public final AppResult secondResult;
    public final List secondList;
    public final Function1 fourteenthHandler;
    public final Function1 fifteenthHandler;
    public final Function1 sixteenthHandler;
    public final Function1 seventeenthHandler;
    /**
     * Five change masks kept apart because BrandsScreenKt.b takes five int masks after the
     * composer; invoke transforms each one separately.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;

    /**
     * Stores every argument as given, with no null checks or copies. The List and Map fields keep
     * the caller's instances, so any later changes to them are visible when invoke runs.
     */
    public CheckoutScreenLambda(List firstList, String firstText, Paginated page, AppResult result, Map map, Function1 firstHandler, Function0 firstAction, Function1 secondHandler, Function3 firstContent, Function3 secondContent, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, boolean firstFlag, boolean secondFlag, String secondText, LazyListState listState, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function3 thirdContent, ComposableLambda content, Function0 fifthAction, Function1 sixthHandler, Function1 seventhHandler, boolean thirdFlag, Boolean fourthFlag, Modifier3 modifier, boolean fifthFlag, Function0 sixthAction, Function1 eighthHandler, ListingBanner banner, Function1 ninthHandler, Function1 tenthHandler, String thirdText, boolean sixthFlag, boolean seventhFlag, Function1 eleventhHandler, Function1 twelfthHandler, Function1 thirteenthHandler, AppResult secondResult, List secondList, Function1 fourteenthHandler, Function1 fifteenthHandler, Function1 sixteenthHandler, Function1 seventeenthHandler, int changed, int changed1, int changed2, int changed3, int changed4) {
        this.firstList = firstList;
        this.firstText = firstText;
        this.page = page;
        this.result = result;
        this.map = map;
        this.firstHandler = firstHandler;
        this.firstAction = firstAction;
        this.secondHandler = secondHandler;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.secondText = secondText;
        this.listState = listState;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.thirdContent = thirdContent;
        this.content = content;
        this.fifthAction = fifthAction;
        this.sixthHandler = sixthHandler;
        this.seventhHandler = seventhHandler;
        this.thirdFlag = thirdFlag;
        this.fourthFlag = fourthFlag;
        this.modifier = modifier;
        this.fifthFlag = fifthFlag;
        this.sixthAction = sixthAction;
        this.eighthHandler = eighthHandler;
        this.banner = banner;
        this.ninthHandler = ninthHandler;
        this.tenthHandler = tenthHandler;
        this.thirdText = thirdText;
        this.sixthFlag = sixthFlag;
        this.seventhFlag = seventhFlag;
        this.eleventhHandler = eleventhHandler;
        this.twelfthHandler = twelfthHandler;
        this.thirteenthHandler = thirteenthHandler;
        this.secondResult = secondResult;
        this.secondList = secondList;
        this.fourteenthHandler = fourteenthHandler;
        this.fifteenthHandler = fifteenthHandler;
        this.sixteenthHandler = sixteenthHandler;
        this.seventeenthHandler = seventeenthHandler;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // A non-Composer argument fails here with ClassCastException. The Integer argument is
        // unboxed only through the cast and its value is dropped, so null there throws
        // NullPointerException.
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // Only the first mask gets bit 0 forced on before ComposeUtils.t: a changed of 4 goes in
        // as 5, while changed1 through changed4 go in unchanged.
        int changedFlags = ComposeUtils.t(this.changed | 1);
        int changedFlags1 = ComposeUtils.t(this.changed1);
        int changedFlags2 = ComposeUtils.t(this.changed2);
        int changedFlags3 = ComposeUtils.t(this.changed3);
        int changedFlags4 = ComposeUtils.t(this.changed4);
        // Arguments follow the constructor order exactly, then come the composer and the five
        // masks in order.
        BrandsScreenKt.b(this.firstList, this.firstText, this.page, this.result, this.map, this.firstHandler, this.firstAction, this.secondHandler, this.firstContent, this.secondContent, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.firstFlag, this.secondFlag, this.secondText, this.listState, this.secondAction, this.thirdAction, this.fourthAction, this.thirdContent, this.content, this.fifthAction, this.sixthHandler, this.seventhHandler, this.thirdFlag, this.fourthFlag, this.modifier, this.fifthFlag, this.sixthAction, this.eighthHandler, this.banner, this.ninthHandler, this.tenthHandler, this.thirdText, this.sixthFlag, this.seventhFlag, this.eleventhHandler, this.twelfthHandler, this.thirteenthHandler, this.secondResult, this.secondList, this.fourteenthHandler, this.fifteenthHandler, this.sixteenthHandler, this.seventeenthHandler, composer, changedFlags, changedFlags1, changedFlags2, changedFlags3, changedFlags4);
        return Unit.INSTANCE;
    }
}
