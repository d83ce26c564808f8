/*
 * Defers one of four composable calls behind a Kotlin Function2 that takes a Composer and an
 * Integer. Each constructor fixes kind (0 to 3) and spreads its arguments over the shared slots.
 * Then invoke switches on kind, casts the slots back and forwards them, with the composer and a
 * ComposeUtils.t mask, to ComposeSupport.f, ProductSections.h, UiUtils.a or c_2.e. Each call
 * returns Unit.INSTANCE.
 */
package app.navigation2;

import modifier.Modifier3;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.Composer;
import app.compose.ComposeUtils;
import app.livedata.ComposeSupport;
import app.product.ui.ProductSections;
import app.scroll.UiState;
import app.util5.UiUtils;

import shop.model.ProductStamp;

public final class ScreenActionLambda implements Function2 {
    /**
     * Chosen by which constructor runs, not by the argument values: the Function1/Date overload
     * gives 2, the five-Function0 overload 3, the List overload 1 and the Boolean/UiState overload
     * 0.
     */
    public final int kind;
    /**
     * The slots change type with kind, so a cast in invoke only holds for the kind whose
     * constructor filled them. For example, first is a String in kinds 0, 1 and 2 but a Function0
     * in kind 3.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Modifier3 modifier;

    /**
     * Kind 2: the callback goes to second, str to first and the Date to third.
     */
    public ScreenActionLambda(Function1 callback, Function0 firstAction, Function0 secondAction, String str, boolean flag, Date date, Modifier3 modifier, int changed) {
        this.kind = 2;
        this.second = callback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.first = str;
        this.flag = flag;
        this.third = date;
        this.modifier = modifier;
    }

    /**
     * Kind 3: onFirst, onSecond and onThird fill first, second and third in order.
     */
    public ScreenActionLambda(boolean flag, Function0 firstAction, Function0 secondAction, Function0 onFirst, Function0 onSecond, Function0 onThird, Modifier3 modifier, int changed) {
        this.kind = 3;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.first = onFirst;
        this.second = onSecond;
        this.third = onThird;
        this.modifier = modifier;
    }

    /**
     * Kind 1: the List goes to second, str to first and the ProductStamp to third.
     */
    public ScreenActionLambda(boolean flag, Function0 firstAction, Function0 secondAction, List list, String str, ProductStamp productStamp, Modifier3 modifier, int changed) {
        this.kind = 1;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.second = list;
        this.first = str;
        this.third = productStamp;
        this.modifier = modifier;
    }

    /**
     * Kind 0: the String, Boolean and UiState fill first, second and third in order.
     */
    public ScreenActionLambda(String str, Boolean bool, UiState uiState, boolean flag, Function0 firstAction, Function0 secondAction, Modifier3 modifier, int changed) {
        this.kind = 0;
        this.first = str;
        this.second = bool;
        this.third = uiState;
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // In every case the Integer argument is unboxed but its value is never used, so a null
        // there throws NullPointerException.
        switch (this.kind) {
            case 0: {
                String str = (String) this.first;
                Boolean bool = (Boolean) this.second;
                UiState uiState = (UiState) this.third;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The mask input is a constant, not a value read from the instance: 1 here and in
                // kinds 1 and 3, and 7 for kind 2.
                int changedFlags = ComposeUtils.t(1);
                ComposeSupport.f(str, bool, uiState, this.flag, this.firstAction, this.secondAction, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) this.second;
                String str = (String) this.first;
                ProductStamp productStamp = (ProductStamp) this.third;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = ComposeUtils.t(1);
                ProductSections.h(this.flag, this.firstAction, this.secondAction, list, str, productStamp, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Function1 callback = (Function1) this.second;
                String str = (String) this.first;
                Date date = (Date) this.third;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Kind 2 passes 7 rather than 1, so its input has the three low bits set instead
                // of only bit 0.
                int changedFlags = ComposeUtils.t(7);
                UiUtils.a(callback, this.firstAction, this.secondAction, str, this.flag, date, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Handles kind 3 and any other value.
            default: {
                Function0 onThird = (Function0) this.third;
                Function0 onSecond = (Function0) this.second;
                Function0 onFirst = (Function0) this.first;
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = ComposeUtils.t(1);
                com.bumptech.glide.c_2.e(this.flag, this.firstAction, this.secondAction, onFirst, onSecond, onThird, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
