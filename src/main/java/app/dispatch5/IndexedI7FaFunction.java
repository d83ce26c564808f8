/*
 * Holds an i7_2 target and an fa_2 argument and, on invoke, passes both in that order to f7_2.b
 * for selector 0 or to f7_2.a otherwise, so the call happens only when the function runs.
 */
package app.dispatch5;

import app.cards.f7_2;
import app.cards.fa_2;
import app.cards.i7_2;

import kotlin.jvm.functions.Function0;

public final class IndexedI7FaFunction implements Function0 {
    public final int selector;
    public final i7_2 target;
    public final fa_2 argument;

    public IndexedI7FaFunction(i7_2 target, fa_2 argument, int selector) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return f7_2.b(target, argument);
            default:
                return f7_2.a(target, argument);
        }
    }
}
