/*
 * Transparent tint singleton; equality is by type only, the fixed hash matches that rule, and
 * toString supplies the name Transparent.
 */
package app.badge;

import gi.uiHelpers.PrimitiveDecoder;

public final class TransparentTint extends PrimitiveDecoder {
    public static final TransparentTint INSTANCE = new TransparentTint();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TransparentTint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 830021995;
    }

    @Override
    public final String toString() {
        return "Transparent";
    }
}
