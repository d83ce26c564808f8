/*
 * Defers a four-argument call built from a ke_2 source, two longs and an extra object whose
 * expected type depends on the selector. Selector 0 sends them to je_2.a with extra as a je_2. Any
 * other selector sends them to y7_2.a with extra as an xg_2.
 */
package app.dispatch5;

import app.cards.je_2;
import app.cards.ke_2;
import app.cards.xg_2;
import app.cards.y7_2;

import kotlin.jvm.functions.Function0;

public final class IndexedSourceLongPairFunction implements Function0 {
    public final int selector;
    public final ke_2 source;
    public final long time;
    public final long duration;
    /**
     * Typed as Object because its class varies by selector; the caller must pass a je_2 for
     * selector 0 and an xg_2 otherwise, or invoke throws ClassCastException at the cast.
     */
    public final Object extra;

    public IndexedSourceLongPairFunction(ke_2 source, long time, long duration, Object extra, int selector) {
        this.selector = selector;
        this.source = source;
        this.time = time;
        this.duration = duration;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    je_2 extra = (je_2) this.extra;
                    return je_2.a(source, time, duration, extra);
                }
            default:
                {
                    xg_2 extra = (xg_2) this.extra;
                    return y7_2.a(source, time, duration, extra);
                }
        }
    }
}
