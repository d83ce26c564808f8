/*
 * Defers one of three static calls on an IBrazeLocation until invoke() runs. The selector fixed at
 * construction chooses which call is made.
 */
package app.dispatch5;

import app.cards.p2_2;
import app.cards.v1_2;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.models.IBrazeLocation;

import kotlin.jvm.functions.Function0;

public final class GeofenceLocationFunction implements Function0 {

    // index of the call made by invoke()
    public final int selector;
    public final IBrazeLocation location;

    public GeofenceLocationFunction(IBrazeLocation location, int selector) {
        this.location = location;
        this.selector = selector;
    }

    @Override public final Object invoke() {
        switch (selector) {
            // Selector 0 uses p2_2.b and selector 1 uses v1_2.b. Every other value goes to the
            // geofence manager's static H with the same location.
            case 0: return p2_2.b(location);
            case 1: return v1_2.b(location);
            default: return BrazeGeofenceManager.H(location);
        }
    }
}
