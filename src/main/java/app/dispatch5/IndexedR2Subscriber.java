/*
 * Routes Braze SDK events to r2_2. As an IEventSubscriber it receives an event in trigger, casts
 * it to the type tied to its selector, and passes it with the stored r2_2 target to the matching
 * r2_2.a overload.
 */
package app.dispatch5;

import app.cards.cf_2;
import app.cards.gf_2;
import app.cards.kb_2;
import app.cards.n6_2;
import app.cards.pe_2;
import app.cards.r2_2;

import com.braze.events.IEventSubscriber;

public final class IndexedR2Subscriber implements IEventSubscriber {
    public final int selector;
    public final r2_2 target;

    public IndexedR2Subscriber(r2_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void trigger(Object event) {
        // The selector must match the class of the events delivered here; an event of another
        // class makes the cast throw ClassCastException, while null passes the cast.
        switch (selector) {
            case 0:
                r2_2.a(target, (pe_2) event);
                return;
            case 1:
                r2_2.a(target, (cf_2) event);
                return;
            case 2:
                r2_2.a(target, (gf_2) event);
                return;
            case 3:
                r2_2.a(target, (n6_2) event);
                return;
            default:
                r2_2.a(target, (kb_2) event);
                return;
        }
    }
}
