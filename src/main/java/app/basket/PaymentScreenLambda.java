/*
 * Captures 28 values and, when invoked as a Kotlin Function2 with a composer, calls
 * ShippingComposables.DeliveryOptionsSection with them. Fields f$0 to f$27 go out in index order,
 * with a null inserted between f$21 and f$22, followed by the composer and c_2.t(1). All fields
 * are final, so every invoke repeats the same call.
 */
package app.basket;

import d3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util6.AppUtils;
import app.compose.c_2;
import app.compose.q_2;
import shop.model.Address;
import shop.model.AppResult;
import shop.model.ClickAndCollectStore;
import shop.model.DeliveryMethod;

public final class PaymentScreenLambda implements Function2 {
    public final String f$0;
    public final boolean f$1;
    public final DeliveryMethod f$2;
    public final Function1 f$3;
    /**
     * One of two captured Addresses, along with f$8. They go to separate positions, so their order
     * must be kept.
     */
    public final Address f$4;
    public final String f$5;
    public final Function0 f$6;
    public final Function0 f$7;
    public final Address f$8;
    public final boolean f$9;
    public final Function1 f$10;
    public final AppResult f$11;
    public final String f$12;
    public final Function0 f$13;
    public final String f$14;
    public final AppResult f$15;
    public final String f$16;
    public final boolean f$17;
    public final Function1 f$18;
    public final boolean f$19;
    public final ClickAndCollectStore f$20;
    public final Function0 f$21;
    public final s_2 f$22;
    public final boolean f$23;
    public final boolean f$24;
    public final String f$25;
    public final Function1 f$26;
    public final boolean f$27;

    /**
     * Field indexes follow the order of the stored arguments. f$21 is function04 and f$22 is the
     * s_2 modifier, so the indexes drift from the parameter positions after that point.
     */
    public PaymentScreenLambda(String str, boolean z, DeliveryMethod deliveryMethod, Function1 function1, Address address, String str2, Function0 function0, Function0 function02, Address address2, boolean z2, Function1 function12, AppResult appResult, String str3, Function0 function03, String str4, AppResult appResult2, String str5, boolean z3, Function1 function13, boolean z4, ClickAndCollectStore clickAndCollectStore, Function0 function04, AppUtils appUtils, s_2 modifier3, boolean z5, boolean z6, String str6, Function1 function14, boolean z7, int i) {
        this.f$0 = str;
        this.f$1 = z;
        this.f$2 = deliveryMethod;
        this.f$3 = function1;
        this.f$4 = address;
        this.f$5 = str2;
        this.f$6 = function0;
        this.f$7 = function02;
        this.f$8 = address2;
        this.f$9 = z2;
        this.f$10 = function12;
        this.f$11 = appResult;
        this.f$12 = str3;
        this.f$13 = function03;
        this.f$14 = str4;
        this.f$15 = appResult2;
        this.f$16 = str5;
        this.f$17 = z3;
        this.f$18 = function13;
        this.f$19 = z4;
        this.f$20 = clickAndCollectStore;
        this.f$21 = function04;
        this.f$22 = modifier3;
        this.f$23 = z5;
        this.f$24 = z6;
        this.f$25 = str6;
        this.f$26 = function14;
        this.f$27 = z7;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        q_2 composer2 = (q_2) composer;
        ((Integer) num).intValue();
        // The twenty-third argument is always null, whatever was constructed, and the flags word
        // is always the constant c_2.t(1) rather than a captured value.
        ShippingComposables.DeliveryOptionsSection(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, this.f$14, this.f$15, this.f$16, this.f$17, this.f$18, this.f$19, this.f$20, this.f$21, null, this.f$22, this.f$23, this.f$24, this.f$25, this.f$26, this.f$27, composer2, c_2.t(1));
        return Unit.INSTANCE;
    }
}
