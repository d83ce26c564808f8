/*
 * Adapts a b9_2 instance to the IEventSubscriber callback. trigger() casts the incoming event to
 * the type tied to the selector and passes it, with the owner, to an overload of b9_2.a. Each
 * instance handles one event type, so the selector must match the event the subscription delivers.
 */
package app.dispatch5;

import app.cards.b9_2;
import app.cards.be_2;
import app.cards.ce_2;
import app.cards.d9;
import app.cards.e9_2;
import app.cards.g4_2;

import com.braze.events.IEventSubscriber;

public final class EventSubscriberB9 implements IEventSubscriber {

    // index of the handler called by trigger()
    public final int selector;
    public final b9_2 owner;

    public EventSubscriberB9(b9_2 owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    /**
     * The cast runs before the handler, so an event of another type raises ClassCastException and
     * b9_2.a is never called.
     */
    @Override public final void trigger(Object event) {
        switch (selector) {
            case 0:
                b9_2.a(owner, (ce_2) event);
                break;
            case 1:
                b9_2.a(owner, (be_2) event);
                break;
            case 2:
                b9_2.a(owner, (e9_2) event);
                break;
            case 3:
                b9_2.a(owner, (d9) event);
                break;
            // Selector 4 and any value outside 0 to 3 treat the event as g4_2.
            default:
                b9_2.a(owner, (g4_2) event);
                break;
        }
    }
}
