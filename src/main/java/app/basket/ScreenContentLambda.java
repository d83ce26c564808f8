/*
 * Replays a BasketComposables.BasketFooter call with thirteen captured values plus three int
 * words, as a Kotlin Function2 taking a composer and an Integer. Fields f$0 to f$12 are forwarded
 * in index order, even though their declarations are not in that order.
 */
package app.basket;

import d3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.feed.AppUtilsKt;
import app.compose.c_2;
import app.compose.q_2;
import shop.model.Basket;
import shop.model.FreeShippingInfo;

public final class ScreenContentLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int $$default;
    public final Basket f$0;
    public final String f$10;
    public final AppUtilsKt f$11;
    public final Function0 f$12;
    public final boolean f$1;
    public final Function0 f$2;
    public final boolean f$3;
    public final s_2 f$4;
    public final boolean f$5;
    public final FreeShippingInfo f$6;
    public final String f$7;
    public final boolean f$8;
    public final boolean f$9;

    public ScreenContentLambda(Basket basket, boolean z, Function0 function0, boolean z2, s_2 modifier3, boolean z3, FreeShippingInfo freeShippingInfo, String str, boolean z4, boolean z5, String str2, AppUtilsKt appUtilsKt, Function0 function02, int i, int i2, int i3) {
        this.f$0 = basket;
        this.f$1 = z;
        this.f$2 = function0;
        this.f$3 = z2;
        this.f$4 = modifier3;
        this.f$5 = z3;
        this.f$6 = freeShippingInfo;
        this.f$7 = str;
        this.f$8 = z4;
        this.f$9 = z5;
        this.f$10 = str2;
        this.f$11 = appUtilsKt;
        this.f$12 = function02;
        this.$$changed = i;
        this.$$changed1 = i2;
        this.$$default = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        q_2 composer2 = (q_2) composer;
        ((Integer) num).intValue();
        // Both changed words go through c_2.t, but only $$changed gets its lowest bit set, and
        // $$default is passed unchanged. For example, captured words 2 and 8 become c_2.t(3) and
        // c_2.t(8).
        BasketComposables.BasketFooter(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, composer2, c_2.t(this.$$changed | 1), c_2.t(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
