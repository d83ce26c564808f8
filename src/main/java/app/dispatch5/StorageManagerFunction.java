/*
 * Captures an mb_2 instance as a no-argument Kotlin function; invoke passes it to mb_2.b for
 * selector 0 and to mb_2.a for any other selector, returning that method's result.
 */
package app.dispatch5;

import app.cards.mb_2;

import kotlin.jvm.functions.Function0;

public final class StorageManagerFunction implements Function0 {
    public final int selector;
    public final mb_2 manager;

    public StorageManagerFunction(mb_2 manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return mb_2.b(this.manager);
            default:
                return mb_2.a(this.manager);
        }
    }
}
