/*
 * Carries a long, an l2_2 target and a String into a deferred call: invoke forwards the three in
 * that order to l2_2.a when the selector is 0 and to l2_2.b otherwise.
 */
package app.dispatch5;

import app.cards.l2_2;

import kotlin.jvm.functions.Function0;

public final class IndexedL2StringFunction implements Function0 {
    public final int selector;
    public final long time;
    public final l2_2 target;
    public final String name;

    public IndexedL2StringFunction(long time, l2_2 target, String name, int selector) {
        this.selector = selector;
        this.time = time;
        this.target = target;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    // Each case reads the final fields into block-scoped locals; the braces let
                    // both cases declare the same names without clashing.
                    l2_2 target = this.target;
                    String name = this.name;
                    return l2_2.a(time, target, name);
                }
            default:
                {
                    l2_2 target = this.target;
                    String name = this.name;
                    return l2_2.b(time, target, name);
                }
        }
    }
}
