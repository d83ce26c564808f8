/*
 * Holds a y9 target and, on invoke, passes it to je_2.b for selector 0 or to n7_2.a for any other
 * selector, returning the call's result.
 */
package app.dispatch5;

import app.cards.je_2;
import app.cards.n7_2;
import app.cards.y9;

import kotlin.jvm.functions.Function0;

public final class IndexedYFunction implements Function0 {
    public final int selector;
    public final y9 target;

    public IndexedYFunction(y9 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return je_2.b(target);
            default:
                return n7_2.a(target);
        }
    }
}
