/*
 * Adapts a y6_2 instance to IEventSubscriber so one class can serve four event types: the selector
 * chooses which type trigger casts the event to, and Java overload resolution then picks the
 * y6_2.a variant for that type.
 */
package app.dispatch5;

import app.cards.ac_2;
import app.cards.cg_2;
import app.cards.eg_2;
import app.cards.m6;
import app.cards.y6_2;

import com.braze.events.IEventSubscriber;

public final class ProviderEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final y6_2 provider;

    public ProviderEventSubscriber(y6_2 provider, int selector) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public final void trigger(Object event) {
        switch (this.selector) {
            case 0:
                y6_2.a(this.provider, (cg_2) event);
                return;
            case 1:
                y6_2.a(this.provider, (eg_2) event);
                return;
            case 2:
                y6_2.a(this.provider, (ac_2) event);
                return;
            // Selector 3 and any value beyond 0 to 2 treat the event as m6; a mismatched event
            // throws ClassCastException.
            default:
                y6_2.a(this.provider, (m6) event);
                return;
        }
    }
}
