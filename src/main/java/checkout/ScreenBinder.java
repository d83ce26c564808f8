/*
 * Captures the forty-two arguments of CheckoutScreensKt.basketSummaryScreen and replays them in
 * one call whenever it is invoked with two arguments. These are the Basket with its title and item
 * list, free-shipping and Coupon data, option and extra lists, a nullable Integer count, boolean
 * switches, and many click, change and two-argument callbacks. The first argument is cast to q_2
 * and passed before c_2.t(1); the second is only read as a Number. The invoke call returns
 * Unit.INSTANCE.
 */
package checkout;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import shop.model.Basket;
import shop.model.Coupon;
import shop.model.FreeShippingInfo;

import d3.s_2;

import app.compose.c_2;
import app.compose.q_2;

public final class ScreenBinder implements Function2 {
    public final Basket productInfo;
    public final String title;
    /**
     * The items, options, listA and listB fields are raw Lists with no element type, so the
     * compiler does not check what they hold.
     */
    public final List items;
    public final FreeShippingInfo variant;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final Function0 onClickA;
    public final Function0 onClickB;
    public final Function0 onClickC;
    public final Function1 onChangeA;
    /**
     * The onBindA, onBindB and onBindC fields are Function2 values passed through unchanged; this
     * class never calls them itself.
     */
    public final Function2 onBindA;
    public final Function2 onBindB;
    public final Function1 onChangeB;
    /**
     * The enabled1 and enabled2 values sit between onChangeB and onBindC in the call, not beside
     * the other flags.
     */
    public final boolean enabled1;
    public final boolean enabled2;
    public final Function2 onBindC;
    public final String subtitle;
    public final Function1 onChangeC;
    public final Function1 onChangeD;
    public final Function1 onChangeE;
    public final Function0 onClickD;
    public final Coupon category;
    public final List options;
    public final Function0 onClickE;
    public final boolean flag5;
    public final boolean flag6;
    /**
     * The count field is a boxed Integer and may be null; it is forwarded without unboxing, so a
     * null reaches the callee as null.
     */
    public final Integer count;
    public final List listA;
    public final List listB;
    public final boolean flag7;
    public final Function1 onChangeF;
    public final Function1 onChangeG;
    public final boolean flag8;
    public final boolean flag9;
    public final Function1 onChangeH;
    public final s_2 scope;
    public final Function1 onChangeI;
    public final Function1 onChangeJ;
    public final Function1 onChangeK;
    public final Function1 onChangeL;

    /**
     * The parameters map to fields in order: the Function0s function0 to function05 become
     * onClickA to E, the Function1s function1 to function112 become onChangeA to L, and function2,
     * function22 and function23 become onBindA to C.
     */
    public ScreenBinder(Basket productInfo, String title, List items, FreeShippingInfo variant, boolean flag1, boolean flag2, boolean flag3, boolean flag4, Function0 function0, Function0 function02,Function0 function03,Function1 function1, Function2 function2,Function2 function22,Function1 function12,boolean enabled1,boolean enabled2,Function2 function23, String subtitle,
                        Function1 function13,Function1 function14,Function1 function15,Function0 function04,Coupon category,List options,Function0 function05,boolean flag5,boolean flag6,Integer count,List listA,List listB,boolean flag7,Function1 function16,Function1 function17,boolean flag8,boolean flag9,Function1 function18,s_2 scope,Function1 function19,Function1 function110,Function1 function111,Function1 function112,int changed){
        super();
        this.productInfo = productInfo;
        this.title = title;
        this.items = items;
        this.variant = variant;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.onClickA = function0;
        this.onClickB = function02;
        this.onClickC = function03;
        this.onChangeA = function1;
        this.onBindA = function2;
        this.onBindB = function22;
        this.onChangeB = function12;
        this.enabled1 = enabled1;
        this.enabled2 = enabled2;
        this.onBindC = function23;
        this.subtitle = subtitle;
        this.onChangeC = function13;
        this.onChangeD = function14;
        this.onChangeE = function15;
        this.onClickD = function04;
        this.category = category;
        this.options = options;
        this.onClickE = function05;
        this.flag5 = flag5;
        this.flag6 = flag6;
        this.count = count;
        this.listA = listA;
        this.listB = listB;
        this.flag7 = flag7;
        this.onChangeF = function16;
        this.onChangeG = function17;
        this.flag8 = flag8;
        this.flag9 = flag9;
        this.onChangeH = function18;
        this.scope = scope;
        this.onChangeI = function19;
        this.onChangeJ = function110;
        this.onChangeK = function111;
        this.onChangeL = function112;
    }

    @Override
    public Object invoke(Object o, Object o2){
        q_2 $composer = (q_2) o;
        ((Number)o2).intValue();
        // The call order must mirror the constructor exactly. Many neighbours share a type, such
        // as flag1 to flag4 or onChangeI to onChangeL, so a swap compiles without error and
        // changes which value or callback is used.
        CheckoutScreensKt.basketSummaryScreen(productInfo,title,items,variant,flag1,flag2,flag3,flag4,onClickA,onClickB,onClickC,onChangeA,onBindA,onBindB,onChangeB,enabled1,enabled2,onBindC,subtitle,onChangeC,onChangeD,onChangeE,onClickD,category,options,onClickE,flag5,flag6,count,listA,listB,flag7,onChangeF,onChangeG,flag8,flag9,onChangeH,scope,onChangeI,onChangeJ,onChangeK,onChangeL, $composer,c_2.t(1));
        return kotlin.Unit.INSTANCE;
    }
}
