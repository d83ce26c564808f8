/*
 * Captures a Class and an m8_2 instance as a no-argument Kotlin function; invoke passes both to
 * m8_2.a when the selector is 0 and to m8_2.b for any other selector.
 */
package app.dispatch5;

import app.cards.m8_2;

import kotlin.jvm.functions.Function0;

public final class ClassManagerFunction implements Function0 {
    public final int selector;
    public final Class type;
    public final m8_2 manager;

    public ClassManagerFunction(Class type, m8_2 manager, int selector) {
        this.selector = selector;
        this.type = type;
        this.manager = manager;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return m8_2.a(this.type, this.manager);
            default:
                return m8_2.b(this.type, this.manager);
        }
    }
}
