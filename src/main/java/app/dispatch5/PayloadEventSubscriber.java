/*
 * Adapts a ye_2 instance to the IEventSubscriber callback interface; trigger casts the event to
 * be_2 for selector 0 or to ze otherwise, and passes it with the instance to the matching ye_2.a
 * overload.
 */
package app.dispatch5;

import app.cards.be_2;
import app.cards.ye_2;
import app.cards.ze;

import com.braze.events.IEventSubscriber;

public final class PayloadEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final ye_2 provider;

    public PayloadEventSubscriber(ye_2 provider, int selector) {
        this.selector = selector;
        this.provider = provider;
    }

    @Override
    public final void trigger(Object event) {
        // An event of the wrong type for the selector fails the cast with ClassCastException
        // before ye_2.a runs.
        switch (this.selector) {
            case 0:
                ye_2.a(this.provider, (be_2) event);
                return;
            default:
                ye_2.a(this.provider, (ze) event);
                return;
        }
    }
}
