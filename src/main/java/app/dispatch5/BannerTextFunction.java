/*
 * Holds a Banner and a String as a no-argument Kotlin function whose target helper is fixed by
 * which constructor built it.
 */
package app.dispatch5;

import app.cards.h0_2;
import app.cards.q_2;

import com.braze.models.Banner;

import kotlin.jvm.functions.Function0;

public final class BannerTextFunction implements Function0 {
    public final int selector;
    public final Banner banner;
    public final String text;

    /**
     * The text-first argument order sets selector 0, routing invoke to h0_2.a(text, banner); the
     * banner-first constructor sets 1 and routes to q_2.a, so the two constructors differ only in
     * parameter order.
     */
    public BannerTextFunction(String text, Banner banner) {
        this.selector = 0;
        this.text = text;
        this.banner = banner;
    }

    public BannerTextFunction(Banner banner, String text) {
        this.selector = 1;
        this.banner = banner;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return h0_2.a(this.text, this.banner);
            default:
                return q_2.a(this.banner, this.text);
        }
    }
}
