/*
 * Keeps a kc_2 instance and, on invoke(), passes it to ie_2.b when the selector is 0, or to kc_2.a
 * for any other selector.
 */
package app.dispatch5;

import app.cards.ie_2;
import app.cards.kc_2;

import kotlin.jvm.functions.Function0;

public final class KcStateFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final kc_2 kit;

    public KcStateFunction(kc_2 kit, int selector) {
        this.kit = kit;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0: return ie_2.b(kit);
            default: return kc_2.a(kit);
        }
    }
}
