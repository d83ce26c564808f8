/*
 * Receives events as an IEventSubscriber and hands each one, with the stored c5_2 target, to
 * c5_2.a. The event is cast to cg_2 when the selector is 0 and to eg_2 for any other selector.
 */
package app.dispatch5;

import app.cards.c5_2;
import app.cards.cg_2;
import app.cards.eg_2;

import com.braze.events.IEventSubscriber;

public final class IndexedTargetSubscriber implements IEventSubscriber {
    public final int selector;
    public final c5_2 target;

    public IndexedTargetSubscriber(c5_2 target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void trigger(Object event) {
        // An event of the wrong class throws ClassCastException before c5_2.a runs.
        switch (selector) {
            case 0:
                c5_2.a(target, (cg_2) event);
                return;
            default:
                c5_2.a(target, (eg_2) event);
                return;
        }
    }
}
