/*
 * Defers a y2_2 call on a list: invoke passes the stored target and list to y2_2.a for selector 0
 * or to y2_2.b otherwise.
 */
package app.dispatch5;

import app.cards.y2_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class IndexedListFunction implements Function0 {
    public final int selector;
    public final y2_2 target;
    public final List items;

    /**
     * Accepts only an ArrayList but keeps it as a plain List; the list is stored by reference, so
     * changes made to it before invoke are seen by the call.
     */
    public IndexedListFunction(y2_2 target, ArrayList items, int selector) {
        this.selector = selector;
        this.target = target;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return y2_2.a(target, items);
            default:
                return y2_2.b(target, items);
        }
    }
}
