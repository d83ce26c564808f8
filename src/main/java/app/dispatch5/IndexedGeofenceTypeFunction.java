/*
 * Pairs a name with a GeofenceTransitionType and, on invoke, forwards both to one of two methods.
 * Selector 0 goes to l2_2.a and any other selector goes to the static s method of
 * BrazeGeofenceManager from the Braze SDK; invoke returns that call's result.
 */
package app.dispatch5;

import app.cards.l2_2;

import com.braze.enums.GeofenceTransitionType;
import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function0;

public final class IndexedGeofenceTypeFunction implements Function0 {
    public final int selector;
    public final String name;
    public final GeofenceTransitionType transitionType;

    public IndexedGeofenceTypeFunction(String name, GeofenceTransitionType transitionType, int selector) {
        this.selector = selector;
        this.name = name;
        this.transitionType = transitionType;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return l2_2.a(name, transitionType);
            // Any selector but 0 goes to the SDK manager, so a new target needs a new case above
            // this default.
            default:
                return BrazeGeofenceManager.s(name, transitionType);
        }
    }
}
