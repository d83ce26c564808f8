/*
 * Wraps a b9_2 instance as a Kotlin no-argument function. When invoke() runs, it forwards the
 * instance to one of two static b9_2 calls, and the selector fixed at construction picks which
 * one.
 */
package app.dispatch5;

import app.cards.b9_2;

import kotlin.jvm.functions.Function0;

public final class B9OwnerFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final b9_2 owner;

    public B9OwnerFunction(b9_2 owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Only selector 0 reaches b. Every other value, negative ones included, falls to the
            // default branch and calls a.
            case 0: return b9_2.b(owner);
            default: return b9_2.a(owner);
        }
    }
}
