package app.di;

import app.account.AccountComposables;
import app.auth.forms.AuthFormsKt;
import checkout.CheckoutScreensKt;
import app.feed2.ShoppingComposablesKt;
import app.home.HomeSectionsKt;
import app.order.compose.OrderScreensKt;
import app.product.ui.ProductSections;
import app.reviews.ui.ReviewComposablesKt;
import app.shop.ui.StoreScreens;
import loyalty.LoyaltyScreensKt;

public final class ComponentImpl
implements rj.a_2, rj.f_2, uj.a_2, NavigatorCallback {

    public final AppComponent module;
    public final ScopedComponent component;

    /**
     * Keeps the app-wide component and the scoped component this one was created from.
     */
    public ComponentImpl(AppComponent module, ScopedComponent component) {
        this.module = module;
        this.component = component;
    }

    /**
     * Builds a fixed set of string keys, each mapped to Boolean.TRUE, and wraps what line.c()
     * returns in vj.c_2. Nothing here reads input, so every call yields the same entries.
     */
    public final vj.c_2 buildFeatureFlags() {
        // 52 equals the number of line.l calls below. Change it together with the list when a key
        // is added or removed.
        int bs = 52;
        tf.e_2.e(bs, "expectedSize");
        na.a_2 line = new na.a_2(bs);

        int i = AccountComposables.ZeroIndex;
        // No key repeats in this list, and every value is true. Order only affects the sequence of
        // calls to line.l, not which keys end up present.
        line.l("au.y", Boolean.valueOf(true));
        i = AccountComposables.ZeroIndex;
        line.l("au.e0", Boolean.valueOf(true));
        line.l("cu.i", Boolean.valueOf(true));
        line.l("zu.c", Boolean.valueOf(true));
        line.l("cu.j", Boolean.valueOf(true));
        i = AuthFormsKt.emptyFlagsEight;
        line.l("fu.c", Boolean.valueOf(true));
        line.l("su.f", Boolean.valueOf(true));
        i = CheckoutScreensKt.buildAddShippingInfoEventFromBasket;
        line.l("hu.a", Boolean.valueOf(true));
        i = CheckoutScreensKt.buildAddShippingInfoEventFromBasket;
        line.l("hu.x", Boolean.valueOf(true));
        line.l("wp.f", Boolean.valueOf(true));
        line.l("ju.b", Boolean.valueOf(true));
        i = AccountComposables.ZeroIndex;
        line.l("au.p0", Boolean.valueOf(true));
        i = StoreScreens.unsetValue;
        line.l("iv.b", Boolean.valueOf(true));
        i = AccountComposables.ZeroIndex;
        line.l("au.y0", Boolean.valueOf(true));
        line.l("ku.w", Boolean.valueOf(true));
        i = AccountComposables.ZeroIndex;
        line.l("au.a1", Boolean.valueOf(true));
        i = AccountComposables.ZeroIndex;
        line.l("au.d1", Boolean.valueOf(true));
        i = AuthFormsKt.emptyFlagsEight;
        line.l("fu.j", Boolean.valueOf(true));
        line.l("au.s1", Boolean.valueOf(true));
        i = HomeSectionsKt.zeroIndex;
        line.l("nu.v", Boolean.valueOf(true));
        line.l("pu.h", Boolean.valueOf(true));
        i = HomeSectionsKt.zeroIndex;
        line.l("nu.e0", Boolean.valueOf(true));
        i = AuthFormsKt.emptyFlagsEight;
        line.l("fu.o", Boolean.valueOf(true));
        i = LoyaltyScreensKt.DefaultIndex;
        line.l("tu.j", Boolean.valueOf(true));
        i = LoyaltyScreensKt.DefaultIndex;
        line.l("tu.w", Boolean.valueOf(true));
        line.l("au.g2", Boolean.valueOf(true));
        line.l("cu.n", Boolean.valueOf(true));
        line.l("ku.j0", Boolean.valueOf(true));
        i = OrderScreensKt.zeroK;
        line.l("yu.k", Boolean.valueOf(true));
        i = OrderScreensKt.zeroK;
        line.l("yu.s", Boolean.valueOf(true));
        i = OrderScreensKt.zeroK;
        line.l("yu.a0", Boolean.valueOf(true));
        line.l("zu.v", Boolean.valueOf(true));
        line.l("ku.t0", Boolean.valueOf(true));
        line.l("ev.j", Boolean.valueOf(true));
        line.l("au.p2", Boolean.valueOf(true));
        i = ProductSections.NoMask;
        line.l("bv.r0", Boolean.valueOf(true));
        i = ReviewComposablesKt.ZeroIndex;
        line.l("dv.j", Boolean.valueOf(true));
        i = ProductSections.NoMask;
        line.l("bv.v1", Boolean.valueOf(true));
        i = AuthFormsKt.emptyFlagsEight;
        line.l("fu.a0", Boolean.valueOf(true));
        line.l("ev.u", Boolean.valueOf(true));
        line.l("ev.g0", Boolean.valueOf(true));
        i = CheckoutScreensKt.buildAddShippingInfoEventFromBasket;
        line.l("hu.f0", Boolean.valueOf(true));
        i = StoreScreens.unsetValue;
        line.l("iv.o", Boolean.valueOf(true));
        line.l("po.x", Boolean.valueOf(true));
        i = ShoppingComposablesKt.emptyDepthG;
        line.l("gv.z", Boolean.valueOf(true));
        i = CheckoutScreensKt.buildAddShippingInfoEventFromBasket;
        line.l("hu.a1", Boolean.valueOf(true));
        i = ShoppingComposablesKt.emptyDepthG;
        line.l("gv.v0", Boolean.valueOf(true));
        i = ShoppingComposablesKt.emptyDepthG;
        line.l("gv.h1", Boolean.valueOf(true));
        i = StoreScreens.unsetValue;
        line.l("iv.e0", Boolean.valueOf(true));
        i = ReviewComposablesKt.ZeroIndex;
        line.l("dv.z", Boolean.valueOf(true));
        line.l("au.z2", Boolean.valueOf(true));
        line.l("kv.n", Boolean.valueOf(true));

        // Runs after the last entry, so new keys must be added above this line to be included.
        tf.d1_2 map = line.c();

        return new vj.c_2(map);
    }
}
