/*
 * Warning tint held in INSTANCE: a final, fieldless class whose equals checks type only, whose
 * hash is constant and whose toString is Warning.
 */
package app.badge;

import gi.uiHelpers.PrimitiveDecoder;

public final class WarningTint extends PrimitiveDecoder {
    public static final WarningTint INSTANCE = new WarningTint();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WarningTint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 403859509;
    }

    @Override
    public final String toString() {
        return "Warning";
    }
}
