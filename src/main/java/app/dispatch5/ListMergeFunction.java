/*
 * Carries a List and an ArrayList into a later call of n.a or od_2.a, chosen by the selector.
 * invoke() passes the stored references themselves and makes no copy here.
 */
package app.dispatch5;

import app.cards.n;
import app.cards.od_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListMergeFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final List items;
    public final ArrayList results;

    public ListMergeFunction(List items, ArrayList results, int selector) {
        this.items = items;
        this.results = results;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Selector 0 goes to n.a; every other value goes to od_2.a.
            case 0:
                return n.a(items, results);
            default:
                return od_2.a(items, results);
        }
    }
}
