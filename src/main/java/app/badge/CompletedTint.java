/*
 * Completed tint as a stateless singleton: identity or type match decides equality, the hash never
 * varies, and the string form is the label Completed.
 */
package app.badge;

import gi.uiHelpers.PrimitiveDecoder;

public final class CompletedTint extends PrimitiveDecoder {
    public static final CompletedTint INSTANCE = new CompletedTint();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedTint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1898048676;
    }

    @Override
    public final String toString() {
        return "Completed";
    }
}
