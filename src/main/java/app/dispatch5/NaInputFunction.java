/*
 * Stores an na_2 input and, on invoke(), passes it to bf_2.a for selector 0, ff_2.a for selector
 * 1, or y2_2.b for anything else.
 */
package app.dispatch5;

import app.cards.bf_2;
import app.cards.ff_2;
import app.cards.na_2;
import app.cards.y2_2;

import kotlin.jvm.functions.Function0;

public final class NaInputFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final na_2 input;

    public NaInputFunction(na_2 input, int selector) {
        this.input = input;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Selectors 2, 3 and negative values all reach y2_2.b. An unexpected selector
            // therefore never fails here; it quietly picks this branch.
            case 0: return bf_2.a(input);
            case 1: return ff_2.a(input);
            default: return y2_2.b(input);
        }
    }
}
