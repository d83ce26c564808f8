/*
 * Adapts an h0_2 instance to IEventSubscriber for four event types; trigger casts the incoming
 * event to the type its selector names and calls the h0_2.a overload for that type with the stored
 * instance.
 */
package app.dispatch5;

import app.cards.g4_2;
import app.cards.h0_2;
import app.cards.j0_2;
import app.cards.k0_2;

import com.braze.events.BrazeUserChangeEvent;
import com.braze.events.IEventSubscriber;

public final class UserEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final h0_2 manager;

    public UserEventSubscriber(h0_2 manager, int selector) {
        this.selector = selector;
        this.manager = manager;
    }

    @Override
    public final void trigger(Object event) {
        switch (this.selector) {
            case 0:
                h0_2.a(this.manager, (k0_2) event);
                return;
            case 1:
                h0_2.a(this.manager, (j0_2) event);
                return;
            case 2:
                // Selector 2 takes the library's BrazeUserChangeEvent, while the other selectors
                // take app types; a wrong event type throws ClassCastException at the cast.
                h0_2.a(this.manager, (BrazeUserChangeEvent) event);
                return;
            default:
                h0_2.a(this.manager, (g4_2) event);
                return;
        }
    }
}
