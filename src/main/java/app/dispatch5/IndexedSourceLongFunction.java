/*
 * Holds a je_2 source and a long and, when invoked, passes both in that order to je_2.a for
 * selector 0 or to je_2.b for any other selector, returning the result of that call.
 */
package app.dispatch5;

import app.cards.je_2;

import kotlin.jvm.functions.Function0;

public final class IndexedSourceLongFunction implements Function0 {
    public final int selector;
    public final je_2 source;
    public final long time;

    public IndexedSourceLongFunction(je_2 source, long time, int selector) {
        this.selector = selector;
        this.source = source;
        this.time = time;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return je_2.a(source, time);
            default:
                return je_2.b(source, time);
        }
    }
}
