/*
 * Holds every argument of StoreScreens.StoreFilterSheet. When invoked with a composer and an int,
 * it calls that composable with the stored values and returns Unit.
 */
package app.shop.ui;

import java.util.List;

import app.compose.ComposeUtils;

import modifier.Modifier3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductListAction implements Function2 {
    public final ProductListTab tab;
    public final List items;
    public final boolean firstFlag;
    public final String firstText;
    public final String secondText;
    public final boolean secondFlag;
    public final Function1 firstCallback;
    public final Function1 secondCallback;
    public final Function0 firstAction;
    public final Modifier3 modifier;
    public final Function0 secondAction;

    public ProductListAction(ProductListTab productListTab, List list, boolean z, String str, String str2, boolean z2, Function1 function1, Function1 function12, Function0 function0, Modifier3 modifier3, Function0 function02, int i) {
        this.tab = productListTab;
        this.items = list;
        this.firstFlag = z;
        this.firstText = str;
        this.secondText = str2;
        this.secondFlag = z2;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.firstAction = function0;
        this.modifier = modifier3;
        this.secondAction = function02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q2.q_2 $composer = (q2.q_2) obj;
        ((Number) obj2).intValue();
        // The flags are always built from the constant 1, so every invocation passes the same
        // value.
        int $changed = ComposeUtils.updateChangedFlags(1);
        // The values are forwarded in constructor order, with the modifier placed between
        // firstAction and secondAction.
        StoreScreens.StoreFilterSheet(this.tab, this.items, this.firstFlag, this.firstText, this.secondText, this.secondFlag, this.firstCallback, this.secondCallback, this.firstAction, this.modifier, this.secondAction, $composer, $changed);
        return Unit.INSTANCE;
    }
}
