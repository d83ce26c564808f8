/*
 * Wraps an ac_2 value and a selector into a no-argument Kotlin function: invoke passes the value
 * to je_2.a when the selector is 0 and to y6_2.a otherwise.
 */
package app.dispatch5;

import app.cards.ac_2;
import app.cards.je_2;
import app.cards.y6_2;

import kotlin.jvm.functions.Function0;

public final class IndexedAcTargetFunction implements Function0 {
    public final int selector;
    public final ac_2 target;

    public IndexedAcTargetFunction(ac_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return je_2.a(target);
            // Every selector other than 0, including negative ones, lands here.
            default:
                return y6_2.a(target);
        }
    }
}
