/*
 * Captures a Class and a selector as a no-argument Kotlin function; invoke passes the class to
 * m8_2.d for 0, m8_2.b for 1 and m8_2.c for every other value.
 */
package app.dispatch5;

import app.cards.m8_2;

import kotlin.jvm.functions.Function0;

public final class ClassLookupFunction implements Function0 {
    public final int selector;
    public final Class type;

    public ClassLookupFunction(Class type, int selector) {
        this.selector = selector;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return m8_2.d(this.type);
            case 1:
                return m8_2.b(this.type);
            default:
                return m8_2.c(this.type);
        }
    }
}
