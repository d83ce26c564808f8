/*
 * Singleton tint named Black: every BlackTint compares equal, the hash is a fixed constant so
 * equal values hash alike, and toString gives the name.
 */
package app.badge;

import gi.uiHelpers.PrimitiveDecoder;

public final class BlackTint extends PrimitiveDecoder {
    public static final BlackTint INSTANCE = new BlackTint();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlackTint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1015309608;
    }

    @Override
    public final String toString() {
        return "Black";
    }
}
