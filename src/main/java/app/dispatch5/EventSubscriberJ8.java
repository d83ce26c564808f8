/*
 * Routes subscribed events to the overloads of j8_2.a, always with the j8_2 owner first. The
 * constructor fixes one of 21 branches, and trigger() casts each event to that branch's type and
 * hands it on. Each instance therefore suits exactly one event type. If the delivered object does
 * not match the cast, ClassCastException is thrown before j8_2 sees the event.
 */
package app.dispatch5;

import app.cards.bg_2;
import app.cards.c9_2;
import app.cards.cg_2;
import app.cards.e_2;
import app.cards.fh_2;
import app.cards.g4_2;
import app.cards.h4_2;
import app.cards.hh_2;
import app.cards.i0_2;
import app.cards.ib_2;
import app.cards.j6_2;
import app.cards.j8_2;
import app.cards.k6;
import app.cards.kg_2;
import app.cards.p9_2;
import app.cards.sh_2;
import app.cards.uh_2;
import app.cards.v8;
import app.cards.vb_2;
import app.cards.vf_2;
import app.cards.zf_2;

import com.braze.events.IEventSubscriber;

public final class EventSubscriberJ8 implements IEventSubscriber {

    // index of the handler called by trigger()
    public final int selector;
    public final j8_2 owner;

    /**
     * The owner is kept by reference and passed on every trigger() call, so each handler call acts
     * on that same object.
     */
    public EventSubscriberJ8(j8_2 owner, int selector) {
        this.owner = owner;
        this.selector = selector;
    }

    @Override public final void trigger(Object event) {
        switch (selector) {
            case 0: j8_2.a(owner, (uh_2) event);
                break;
            case 1: j8_2.a(owner, (fh_2) event);
                break;
            case 2: j8_2.a(owner, (kg_2) event);
                break;
            case 3: j8_2.a(owner, (hh_2) event);
                break;
            case 4: j8_2.a(owner, (e_2) event);
                break;
            case 5: j8_2.a(owner, (p9_2) event);
                break;
            case 6: j8_2.a(owner, (cg_2) event);
                break;
            case 7: j8_2.a(owner, (bg_2) event);
                break;
            case 8: j8_2.a(owner, (g4_2) event);
                break;
            case 9: j8_2.a(owner, (sh_2) event);
                break;
            // Selector 10 is the only branch that takes a Throwable. It calls the three-argument
            // j8_2.a with null in the middle slot and the throwable last, so a failure reaches the
            // owner through the same subscriber class as ordinary events.
            case 10: Throwable it = (Throwable) event;
                j8_2.a(owner, null, it);
                break;
            case 11: j8_2.a(owner, (j6_2) event);
                break;
            case 12: j8_2.a(owner, (zf_2) event);
                break;
            case 13: j8_2.a(owner, (h4_2) event);
                break;
            case 14: j8_2.a(owner, (i0_2) event);
                break;
            case 15: j8_2.a(owner, (v8) event);
                break;
            case 16: j8_2.a(owner, (vb_2) event);
                break;
            case 17: j8_2.a(owner, (c9_2) event);
                break;
            case 18: j8_2.a(owner, (ib_2) event);
                break;
            case 19: j8_2.a(owner, (vf_2) event);
                break;
            // Any selector above 19 or below 0 lands here and casts to k6; for example, selector
            // 25 treats the event as k6.
            default: j8_2.a(owner, (k6) event);
                break;
        }
    }
}
