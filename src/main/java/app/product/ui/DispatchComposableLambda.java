/*
 * Packs the arguments of one of nine screen pieces into a single Function2 that a caller later
 * invokes with a composer and an Integer. Each constructor overload records a fixed mode and
 * spreads its typed arguments over four shared Object fields plus the enabled flag. invoke
 * switches on mode, casts the fields back and makes the call. Modes 0 to 7 forward straight to
 * another composable. Mode 8 draws a brand section title and a product footer itself, remembering
 * a click handler between calls. owner, data, handler and scope change meaning with the mode, so
 * read them only through the matching branch.
 */
package app.product.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.address.AddressScreenKt;
import app.address.AddressViewModel;
import app.basket.BasketComposables;
import app.basket2.CheckoutViewModel;
import app.checkout2.PaymentMethodsSection;
import app.checkout2.ShippingMethodsScreens;
import app.home.HomeSectionsKt;
import app.home.ProductClickHandler;
import app.storehours.ui.StoreComposablesKt;
import app.uihelpers.TitleComposables;
import app.utils.AppUtils;
import shop.model.AppResult;
import shop.model.BrandsSlot;
import shop.model.ComponentItem;
import shop.model.Coupon;
import shop.model.ProductVariant;
import shop.model.Store;

/**
 * Calls the composable selected by mode with the captured arguments.
 */
public final class DispatchComposableLambda implements Function2 {
    /**
     * Holds a value from 0 to 8, set by whichever overload built the instance. invoke sends
     * anything that is not 0 to 7 to the brand-section branch.
     */
    public final int mode;
    public final Object owner;
    public final Object data;
    public final Object handler;
    public final Object scope;
    public final boolean enabled;

    /**
     * This overload sets mode 7 whatever int is passed first, and owner holds a String title
     * source for the shipping list.
     */
    public DispatchComposableLambda(int mode, d3.s_2 scope, String owner, List data, Function1 handler, boolean enabled) {
        this.mode = 7;
        this.data = data;
        this.owner = owner;
        this.enabled = enabled;
        this.handler = handler;
        this.scope = scope;
    }
    /**
     * Overload for VariantSection: owner holds the selected variant and data the variant list.
     */
    public DispatchComposableLambda(ProductVariant owner, List data, Function1 handler, d3.s_2 scope, boolean enabled, int mode) {
        this.mode = 0;
        this.owner = owner;
        this.data = data;
        this.handler = handler;
        this.scope = scope;
        this.enabled = enabled;
    }
    /**
     * Overload for AddressListScreen: owner is a Function0 and data carries the address view
     * model.
     */
    public DispatchComposableLambda(Function0 owner, Function1 handler, d3.s_2 scope, AddressViewModel data, boolean enabled, int mode) {
        this.mode = 1;
        this.owner = owner;
        this.handler = handler;
        this.scope = scope;
        this.data = data;
        this.enabled = enabled;
    }
    /**
     * Overload for CouponField: data holds a second Function1 that is passed after handler.
     */
    public DispatchComposableLambda(Coupon owner, boolean enabled, Function1 handler, Function1 data, d3.s_2 scope, int mode) {
        this.mode = 2;
        this.owner = owner;
        this.enabled = enabled;
        this.handler = handler;
        this.data = data;
        this.scope = scope;
    }
    /**
     * Overload for CouponSection: data carries the coupon form state and owner a Function0.
     */
    public DispatchComposableLambda(boolean enabled, Function1 handler, Function0 owner, d3.s_2 scope, app.basket.CouponFormState data, int mode) {
        this.mode = 3;
        this.enabled = enabled;
        this.handler = handler;
        this.owner = owner;
        this.scope = scope;
        this.data = data;
    }
    public DispatchComposableLambda(boolean enabled, Function1 handler, Function1 owner, Function0 data, d3.s_2 scope, int mode) {
        this.mode = 4;
        this.enabled = enabled;
        this.handler = handler;
        this.owner = owner;
        this.data = data;
        this.scope = scope;
    }
    /**
     * Overload for storeListItemActions: data holds a Function0 and handler a Function1, and they
     * are passed in that order.
     */
    public DispatchComposableLambda(Store owner, boolean enabled, Function0 data, Function1 handler, d3.s_2 scope, int mode) {
        this.mode = 5;
        this.owner = owner;
        this.enabled = enabled;
        this.data = data;
        this.handler = handler;
        this.scope = scope;
    }
    /**
     * Overload for paymentMethodsContent: handler carries the checkout view model, not a callback.
     */
    public DispatchComposableLambda(d3.s_2 scope, Function0 owner, Function0 data, boolean enabled, CheckoutViewModel handler, int mode) {
        this.mode = 6;
        this.scope = scope;
        this.owner = owner;
        this.data = data;
        this.enabled = enabled;
        this.handler = handler;
    }
    /**
     * Overload for the brand section. Here scope holds a Function1, not a modifier, and it ends up
     * inside the click handler rather than in layout.
     */
    public DispatchComposableLambda(ComponentItem owner, boolean enabled, AppResult data, Function1 handler, Function1 scope) {
        this.mode = 8;
        this.owner = owner;
        this.enabled = enabled;
        this.data = data;
        this.handler = handler;
        this.scope = scope;
    }
    /*
     * mode 0 targets VariantSection; mode 1 targets AddressListScreen; mode 2 targets
     * CouponField; mode 3 targets CouponSection; mode 4 targets showScanPermissionContent;
     * mode 5 targets storeListItemActions; mode 6 targets paymentMethodsContent;
     * mode 7 targets ShippingMethodList; mode 8 renders a brand section title and footer.
     */
    @Override
    public Object invoke(Object p, Object q) {
        // The casts in each branch mirror exactly one constructor. Building an instance with one
        // overload but reading it in another branch would throw ClassCastException.
        switch (this.mode) {
            case 0: {
                ProductVariant productVariant = (ProductVariant) this.owner;
                List list = (List) this.data;
                Function1 function1 = (Function1) this.handler;
                d3.s_2 modifier3 = (d3.s_2) this.scope;
                q2.q_2 composer = (q2.q_2) p;
                ((Integer) q).getClass();
                // Most branches derive their flags from the constant 1. Branch 3 uses 385 and
                // branch 6 uses 7, while branch 8 reads the caller's Integer instead.
                int updateChangedFlags = q2.c_2.t(1);
                ProductSections.VariantSection(productVariant, list, function1, modifier3, this.enabled, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function0 = (Function0) this.owner;
                Function1 function12 = (Function1) this.handler;
                d3.s_2 modifier32 = (d3.s_2) this.scope;
                AddressViewModel addressViewModel = (AddressViewModel) this.data;
                q2.q_2 composer2 = (q2.q_2) p;
                ((Integer) q).getClass();
                int updateChangedFlags2 = q2.c_2.t(1);
                AddressScreenKt.AddressListScreen(function0, function12, modifier32, addressViewModel, this.enabled, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            case 2: {
                Coupon coupon = (Coupon) this.owner;
                Function1 function13 = (Function1) this.handler;
                Function1 function14 = (Function1) this.data;
                d3.s_2 modifier33 = (d3.s_2) this.scope;
                q2.q_2 composer3 = (q2.q_2) p;
                ((Integer) q).getClass();
                int updateChangedFlags3 = q2.c_2.t(1);
                BasketComposables.CouponField(coupon, this.enabled, function13, function14, modifier33, composer3, updateChangedFlags3);
                return Unit.INSTANCE;
            }
            case 3: {
                Function1 function15 = (Function1) this.handler;
                Function0 function02 = (Function0) this.owner;
                d3.s_2 modifier34 = (d3.s_2) this.scope;
                app.basket.CouponFormState couponFormState = (app.basket.CouponFormState) this.data;
                q2.q_2 composer4 = (q2.q_2) p;
                ((Integer) q).getClass();
                int updateChangedFlags4 = q2.c_2.t(385);
                BasketComposables.CouponSection(this.enabled, function15, function02, modifier34, couponFormState, composer4, updateChangedFlags4);
                return Unit.INSTANCE;
            }
            case 4: {
                Function1 function16 = (Function1) this.handler;
                Function1 function17 = (Function1) this.owner;
                Function0 function03 = (Function0) this.data;
                d3.s_2 modifier35 = (d3.s_2) this.scope;
                q2.q_2 composer5 = (q2.q_2) p;
                ((Integer) q).getClass();
                int updateChangedFlags5 = q2.c_2.t(1);
                AppUtils.showScanPermissionContent(this.enabled, function16, function17, function03, modifier35, composer5, updateChangedFlags5);
                return Unit.INSTANCE;
            }
            case 5: {
                Store store = (Store) this.owner;
                Function0 function04 = (Function0) this.data;
                Function1 function18 = (Function1) this.handler;
                d3.s_2 modifier36 = (d3.s_2) this.scope;
                q2.q_2 composer6 = (q2.q_2) p;
                ((Integer) q).getClass();
                int updateChangedFlags6 = q2.c_2.t(1);
                StoreComposablesKt.storeListItemActions(store, this.enabled, function04, function18, modifier36, composer6, updateChangedFlags6);
                return Unit.INSTANCE;
            }
            case 6: {
                d3.s_2 modifier37 = (d3.s_2) this.scope;
                Function0 function05 = (Function0) this.owner;
                Function0 function06 = (Function0) this.data;
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) this.handler;
                q2.q_2 composer7 = (q2.q_2) p;
                ((Integer) q).getClass();
                int updateChangedFlags7 = q2.c_2.t(7);
                PaymentMethodsSection.paymentMethodsContent(modifier37, function05, function06, this.enabled, checkoutViewModel, composer7, updateChangedFlags7);
                return Unit.INSTANCE;
            }
            case 7: {
                List list2 = (List) this.data;
                String str = (String) this.owner;
                Function1 function19 = (Function1) this.handler;
                d3.s_2 modifier38 = (d3.s_2) this.scope;
                q2.q_2 composer8 = (q2.q_2) p;
                ((Integer) q).getClass();
                // ShippingMethodList takes the flags value first and enabled last, so this
                // argument order differs from the constructor's (scope, owner, data, handler,
                // enabled).
                ShippingMethodsScreens.ShippingMethodList(q2.c_2.t(1), modifier38, str, list2, function19, composer8, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                ComponentItem componentItem = (ComponentItem) this.owner;
                AppResult appResult = (AppResult) this.data;
                Function1 function110 = (Function1) this.handler;
                Function1 function111 = (Function1) this.scope;
                q2.q_2 composer9 = (q2.q_2) p;
                // Unlike the other branches, this one reads the Integer for its value: the low two
                // bits decide shouldRun, and the lowest bit is passed on.
                int intValue9 = (Integer) q;
                // For example, q = 2 (binary 10) gives false, while 0, 1 or 3 give true. Higher
                // bits are ignored, so q = 6 also gives false.
                boolean shouldRun = (intValue9 & 3) != 2;
                q2.u_2 composerImpl = (q2.u_2) composer9;
                // When R returns false, nothing is drawn and U is called instead.
                if (composerImpl.R(intValue9 & 1, shouldRun)) {
                    // owner must be a BrandsSlot at runtime, even though the constructor accepts
                    // any ComponentItem; any other subtype throws ClassCastException here.
                    TitleComposables.SectionTitle(((BrandsSlot) componentItem).title, null, this.enabled, composerImpl, 0, 6);
                    List list3;
                    // A null result and a null data field both fall back to the empty list, so the
                    // footer always gets a list. A non-null data must be a List, or the cast
                    // throws.
                    if (appResult == null || (list3 = (List) appResult.data) == null) {
                        list3 = EmptyList.INSTANCE;
                    }
                    // The single | runs all three f checks every time instead of stopping at the
                    // first true.
                    boolean se = composerImpl.f(function110) | composerImpl.f(componentItem) | composerImpl.f(function111);
                    Object values3 = composerImpl.O();
                    // The stored handler is rebuilt when any of the three checks returns true or
                    // the slot read by O still holds q2.p_2.a. Otherwise the earlier
                    // ProductClickHandler is reused, so the footer sees the same function instance
                    // across calls.
                    if (se || values3 == q2.p_2.a) {
                        values3 = new ProductClickHandler(function110, componentItem, function111, 1);
                        composerImpl.l0(values3);
                    }
                    // The footer gets the chosen list, the remembered handler and enabled, with
                    // null, 0 and 4 in its other positions.
                    HomeSectionsKt.footerContent(list3, (Function1) values3, null, this.enabled, composerImpl, 0, 4);
                } else {
                    composerImpl.U();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
