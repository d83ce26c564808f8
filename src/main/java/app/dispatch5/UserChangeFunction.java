/*
 * Captures a BrazeUserChangeEvent as a no-argument Kotlin function; selector 0 passes it to
 * h0_2.a, any other selector to h0_2.b, and invoke returns that call's result.
 */
package app.dispatch5;

import app.cards.h0_2;

import com.braze.events.BrazeUserChangeEvent;

import kotlin.jvm.functions.Function0;

public final class UserChangeFunction implements Function0 {
    public final int selector;
    public final BrazeUserChangeEvent event;

    public UserChangeFunction(BrazeUserChangeEvent event, int selector) {
        this.selector = selector;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return h0_2.a(this.event);
            default:
                return h0_2.b(this.event);
        }
    }
}
