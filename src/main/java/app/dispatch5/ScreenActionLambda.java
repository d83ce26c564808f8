/*
 * Holds a b_2 owner and, on invoke(), returns b_2.a(owner) for selector 0 or b_2.b(owner) for any
 * other selector.
 */
package app.dispatch5;

import app.cards.b_2;

import kotlin.jvm.functions.Function0;

public final class ScreenActionLambda implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final b_2 owner;

    public ScreenActionLambda(b_2 owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            case 0: return b_2.a(owner);
            default: return b_2.b(owner);
        }
    }
}
