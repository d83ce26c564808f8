/*
 * Binds a LinkedHashMap to one of four static calls picked by selector and returns that call's
 * result from invoke. Selectors 0 to 2 call c8_2.a, hd_2.a and mh_2.a, and selector 3 or any other
 * value calls qh_2.a.
 */
package app.dispatch5;

import app.cards.c8_2;
import app.cards.hd_2;
import app.cards.mh_2;
import app.cards.qh_2;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class IndexedMapFunction implements Function0 {
    public final int selector;
    /**
     * Kept by reference, so entries added after construction and before invoke are visible to the
     * chosen call.
     */
    public final LinkedHashMap map;

    public IndexedMapFunction(LinkedHashMap map, int selector) {
        this.selector = selector;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return c8_2.a(map);
            case 1:
                return hd_2.a(map);
            case 2:
                return mh_2.a(map);
            default:
                return qh_2.a(map);
        }
    }
}
