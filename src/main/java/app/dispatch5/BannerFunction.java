/*
 * Wraps a Banner with an integer selector as a no-argument Kotlin function, so one class can stand
 * in for several deferred callbacks; invoke hands the banner to the helper the selector picks.
 */
package app.dispatch5;

import app.cards.h0_2;
import app.cards.n;
import app.cards.q_2;

import com.braze.models.Banner;

import kotlin.jvm.functions.Function0;

public final class BannerFunction implements Function0 {
    public final int selector;
    public final Banner banner;

    public BannerFunction(Banner banner, int selector) {
        this.selector = selector;
        this.banner = banner;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return h0_2.c(this.banner);
            case 1:
                return h0_2.d(this.banner);
            case 2:
                return h0_2.b(this.banner);
            case 3:
                return n.a(this.banner);
            // Selectors outside 0 to 3, negatives included, all go to q_2.b.
            default:
                return q_2.b(this.banner);
        }
    }
}
