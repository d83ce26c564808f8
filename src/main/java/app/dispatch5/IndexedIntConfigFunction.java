/*
 * Defers one of nine int-taking calls, chosen by selector, on a stored int. Cases 0 to 4 go to
 * static methods in app.cards, cases 5 to 7 go to Braze SDK classes, and the default returns the
 * int itself.
 */
package app.dispatch5;

import app.cards.jh_2;
import app.cards.l2_2;
import app.cards.n;
import app.cards.oh_2;

import com.braze.configuration.BrazeConfig;
import com.braze.enums.Month;
import com.braze.images.ImageDownloadRetryPolicy;

import kotlin.jvm.functions.Function0;

public final class IndexedIntConfigFunction implements Function0 {
    public final int selector;
    public final int value;

    public IndexedIntConfigFunction(int value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return jh_2.a(value);
            case 1:
                return l2_2.a(value);
            case 2:
                return l2_2.b(value);
            case 3:
                return n.a(value);
            case 4:
                return oh_2.a(value);
            case 5:
                return BrazeConfig.Builder.a(value);
            case 6:
                return ((Month.Companion) null).a(value);
            case 7:
                return ImageDownloadRetryPolicy.e(value);
            default:
                // The int comes back as an Integer through autoboxing; for example, selector 8
                // with value 3 makes invoke return Integer 3 without calling anything.
                return value;
        }
    }
}
