/*
 * Forwards each event it receives as an IEventSubscriber, together with the stored je_2 source, to
 * a je_2.a overload. The event is treated as a g6_2 for selector 0 and as an ac_2 otherwise.
 */
package app.dispatch5;

import app.cards.ac_2;
import app.cards.g6_2;
import app.cards.je_2;

import com.braze.events.IEventSubscriber;

public final class IndexedSourceSubscriber implements IEventSubscriber {
    public final int selector;
    public final je_2 source;

    public IndexedSourceSubscriber(je_2 source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final void trigger(Object event) {
        // An event whose class does not match the selector fails the cast with ClassCastException.
        switch (selector) {
            case 0:
                je_2.a(source, (g6_2) event);
                return;
            default:
                je_2.a(source, (ac_2) event);
                return;
        }
    }
}
