/*
 * Default tint kept in INSTANCE; because the class is final and has no state, type alone decides
 * equals, and a constant hash stays consistent with that.
 */
package app.badge;

import gi.uiHelpers.PrimitiveDecoder;

public final class DefaultTint extends PrimitiveDecoder {
    public static final DefaultTint INSTANCE = new DefaultTint();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DefaultTint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 824217306;
    }

    @Override
    public final String toString() {
        return "Default";
    }
}
