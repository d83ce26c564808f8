/*
 * Captures a time, an id, a name and a GeofenceTransitionType so that a later invoke can forward
 * all four, in that order, to l2_2.a when the selector is 0 or to l2_2.b otherwise. The selector
 * is read only inside invoke, so one class serves both targets.
 */
package app.dispatch5;

import app.cards.l2_2;

import com.braze.enums.GeofenceTransitionType;

import kotlin.jvm.functions.Function0;

public final class IndexedGeofenceFunction implements Function0 {
    public final int selector;
    public final long time;
    public final int id;
    public final String name;
    public final GeofenceTransitionType transitionType;

    public IndexedGeofenceFunction(long time, int id, String name, GeofenceTransitionType transitionType, int selector) {
        this.selector = selector;
        this.time = time;
        this.id = id;
        this.name = name;
        this.transitionType = transitionType;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                {
                    // Copying the fields into locals behaves the same as passing the fields
                    // directly; the braces keep each case's locals apart so both cases can reuse
                    // the names.
                    String name = this.name;
                    GeofenceTransitionType transitionType = this.transitionType;
                    return l2_2.a(time, id, name, transitionType);
                }
            default:
                {
                    String name = this.name;
                    GeofenceTransitionType transitionType = this.transitionType;
                    return l2_2.b(time, id, name, transitionType);
                }
        }
    }
}
