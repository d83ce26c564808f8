/*
 * One shared Canceled tint value; equals accepts any CanceledTint, which keeps the constant
 * hashCode consistent with it, and toString returns the label as text.
 */
package app.badge;

import gi.uiHelpers.PrimitiveDecoder;

public final class CanceledTint extends PrimitiveDecoder {
    public static final CanceledTint INSTANCE = new CanceledTint();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CanceledTint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -986521824;
    }

    @Override
    public final String toString() {
        return "Canceled";
    }
}
