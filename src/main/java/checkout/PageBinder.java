/*
 * Captures the thirty arguments of CheckoutScreensKt.initialScrollPosition and replays them in one
 * call each time it is invoked with two arguments. These are checkout data such as Address,
 * Basket, DeliveryMethod and ClickAndCollectStore, boolean switches, labels, and click and change
 * callbacks. The first argument is cast to q_2 and passed just before c_2.t(1); the second is only
 * read as a Number.
 */
package checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.Address;
import shop.model.AppResult;
import shop.model.Basket;
import shop.model.ClickAndCollectStore;
import shop.model.DeliveryMethod;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

public final class PageBinder implements Function2 {
    /**
     * Here productInfo holds the Address and productInfo2 the Basket, while layout holds the
     * DeliveryMethod and filter the ClickAndCollectStore.
     */
    public final Address productInfo;
    public final boolean flag1;
    /**
     * The itemInfo and itemInfo2 fields are two separate AppResult values; their order must match
     * the callee's parameters.
     */
    public final AppResult itemInfo;
    public final boolean flag2;
    public final AppResult itemInfo2;
    public final String label;
    public final Function1 onChangeA;
    public final Function0 onClickA;
    public final Function0 onClickB;
    public final Function0 onClickC;
    public final Function0 onClickD;
    public final boolean flag3;
    public final Basket productInfo2;
    public final boolean flag4;
    public final Function1 onChangeB;
    public final boolean flag5;
    public final boolean flag6;
    public final boolean flag7;
    public final DeliveryMethod layout;
    public final Function1 onChangeC;
    public final ClickAndCollectStore filter;
    public final Function0 onClickE;
    public final boolean flag8;
    public final String text;
    public final boolean flag9;
    public final boolean flag10;
    public final String text2;
    public final Function1 onChangeD;
    public final boolean flag11;
    public final s_2 scope;

    /**
     * Each parameter is copied into the field at the same position; function1, function12,
     * function13 and function14 become onChangeA to D, and function0 to function05 become onClickA
     * to E.
     */
    public PageBinder(Address productInfo, boolean flag1, AppResult itemInfo, boolean flag2, AppResult itemInfo2, String label, Function1 function1,Function0 function0,Function0 function02,Function0 function03,Function0 function04,boolean flag3,Basket productInfo2,boolean flag4,Function1 function12,boolean flag5,boolean flag6,boolean flag7, DeliveryMethod layout, Function1 function13,ClickAndCollectStore filter,Function0 function05,boolean flag8,String text,boolean flag9,boolean flag10,String text2,Function1 function14,boolean flag11,s_2 scope,int changed){


        super();
        this.productInfo = productInfo;
        this.flag1 = flag1;
        this.itemInfo = itemInfo;
        this.flag2 = flag2;
        this.itemInfo2 = itemInfo2;
        this.label = label;
        this.onChangeA = function1;
        this.onClickA = function0;
        this.onClickB = function02;
        this.onClickC = function03;
        this.onClickD = function04;
        this.flag3 = flag3;
        this.productInfo2 = productInfo2;
        this.flag4 = flag4;
        this.onChangeB = function12;
        this.flag5 = flag5;
        this.flag6 = flag6;
        this.flag7 = flag7;
        this.layout = layout;
        this.onChangeC = function13;
        this.filter = filter;
        this.onClickE = function05;
        this.flag8 = flag8;
        this.text = text;
        this.flag9 = flag9;
        this.flag10 = flag10;
        this.text2 = text2;
        this.onChangeD = function14;
        this.flag11 = flag11;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object o, Object o2){
        q_2 $composer = (q_2) o;
        ((Number)o2).intValue();
        // Arguments go out in exactly the constructor's order, so adding or moving a parameter
        // means changing the constructor, the fields and this call together. Swapping two values
        // of the same type, such as flag5 and flag6, would still compile but change their meaning.
        CheckoutScreensKt.initialScrollPosition(productInfo,flag1,itemInfo,flag2,itemInfo2,label,onChangeA,onClickA,onClickB,onClickC,onClickD,flag3,productInfo2,flag4,onChangeB,flag5,flag6,flag7,layout,onChangeC,filter,onClickE,flag8,text,flag9,flag10,text2,onChangeD,flag11,scope, $composer,c_2.t(1));
        return kotlin.Unit.INSTANCE;
    }
}
