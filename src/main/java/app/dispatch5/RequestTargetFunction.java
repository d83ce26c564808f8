/*
 * Captures a RequestTarget as a no-argument Kotlin function; selector 0 hands it to y2_2.a and
 * every other selector to a_2.a in the com.braze.communication package, each result returned as
 * is.
 */
package app.dispatch5;

import app.cards.y2_2;

import com.braze.requests.util.RequestTarget;

import kotlin.jvm.functions.Function0;

public final class RequestTargetFunction implements Function0 {
    public final int selector;
    public final RequestTarget target;

    public RequestTargetFunction(RequestTarget target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0:
                return y2_2.a(this.target);
            default:
                return com.braze.communication.a_2.a(this.target);
        }
    }
}
