/*
 * Wraps one of two composable calls as a Kotlin Function2 taking a composer and an Integer, so the
 * call can run later with the captured arguments. The constructor used fixes selector: the
 * FreeShippingInfo constructor sets 0 and routes invoke to BasketComposables.FreeShippingProgress,
 * while the ClickAndCollectProduct constructor sets 1 and routes it to LayoutUtils.BorderedBox.
 */
package app.basket;

import d3.s_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.helpers.LayoutUtils;
import app.compose.c_2;
import app.compose.q_2;
import shop.model.ClickAndCollectProduct;
import shop.model.FreeShippingInfo;

public final class BannerLambda implements Function2 {
    /**
     * Holds either a FreeShippingInfo or a ClickAndCollectProduct, and invoke casts it by
     * selector, so the two must always agree.
     */
    public final Object f$0;
    public final float f$1;
    public final s_2 f$2;
    public final int selector;

    public BannerLambda(float f, FreeShippingInfo freeShippingInfo, s_2 modifier3, int i) {
        this.selector = 0;
        this.f$1 = f;
        this.f$0 = freeShippingInfo;
        this.f$2 = modifier3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selector) {
            case 0:
                FreeShippingInfo freeShippingInfo = (FreeShippingInfo) this.f$0;
                q_2 composer = (q_2) obj;
                ((Integer) obj2).intValue();
                // The float goes first here but second to BorderedBox, and the flags argument is
                // always c_2.t(1) rather than a captured value.
                BasketComposables.FreeShippingProgress(this.f$1, freeShippingInfo, this.f$2, composer, c_2.t(1));
                return Unit.INSTANCE;
            default:
                ClickAndCollectProduct clickAndCollectProduct = (ClickAndCollectProduct) this.f$0;
                q_2 composer2 = (q_2) obj;
                ((Integer) obj2).intValue();
                LayoutUtils.BorderedBox(clickAndCollectProduct, this.f$1, this.f$2, composer2, c_2.t(1));
                return Unit.INSTANCE;
        }
    }

    public BannerLambda(ClickAndCollectProduct clickAndCollectProduct, float f, s_2 modifier3, int i) {
        this.selector = 1;
        this.f$0 = clickAndCollectProduct;
        this.f$1 = f;
        this.f$2 = modifier3;
    }
}
