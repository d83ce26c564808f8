/*
 * Captures a Class and an arbitrary value as a no-argument Kotlin function; selector 0 sends the
 * pair to m8_2.a, any other selector to m8_2.b, with the value passed as its declared Object type.
 */
package app.dispatch5;

import app.cards.m8_2;

import kotlin.jvm.functions.Function0;

public final class ClassValueFunction implements Function0 {
    public final int selector;
    public final Class type;
    public final Object value;

    public ClassValueFunction(Class type, Object value, int selector) {
        this.selector = selector;
        this.type = type;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return m8_2.a(this.type, this.value);
            default:
                return m8_2.b(this.type, this.value);
        }
    }
}
