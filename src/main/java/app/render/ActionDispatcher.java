/*
 * Draws one of two composables when invoked as a Function2, chosen by a kind that the constructor
 * fixes. The first constructor pairs kind 0 with an AnalyticsEvent and leads to BrushFactory.m;
 * the second pairs kind 1 with a LoyaltyBenefit and leads to com.bumptech.glide.c_2.a. Both pass
 * the stored flag and Modifier2 and the Composer from the call.
 */
package app.render;

import app.model.AnalyticsEvent;

import app.ui.Modifier2;

import shop.model.LoyaltyBenefit;

import app.compose.ComposeUtils;
import app.compose.Composer;

import app.graphics.BrushFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionDispatcher implements Function2 {
    public final int kind;

    public final boolean flag;
    public final Modifier2 request;
    /**
     * Typed Object because it holds either payload; invoke casts it back according to kind, which
     * only the constructors keep consistent.
     */
    public final Object config;




    public ActionDispatcher(
            Modifier2 request,
            boolean flag,
            AnalyticsEvent config,
            int type) {

        this.kind = 0;
        this.request = request;
        this.flag = flag;
        this.config = config;
    }

    public ActionDispatcher(
            LoyaltyBenefit config,
            boolean flag,
            Modifier2 request,
            int type) {

        this.kind = 1;
        this.config = config;
        this.flag = flag;
        this.request = request;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {

        switch (kind) {

            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();

                // Kind 0 passes the constant 433 where kind 1 passes 1.
                int id = ComposeUtils.t(433);

                BrushFactory.m(
                        request,
                        flag,
                        (AnalyticsEvent) config,
                        composer,
                        id
                );

                return Unit.INSTANCE;
            }

            // Kind 1 shares the default branch, and since no constructor yields another kind, the
            // LoyaltyBenefit cast here is reached only for kind 1.
            case 1:
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();

                int id = ComposeUtils.t(1);

                com.bumptech.glide.c_2.a(
                        (LoyaltyBenefit) config,
                        flag,
                        request,
                        composer,
                        id
                );

                return Unit.INSTANCE;
            }
        }
    }
}
