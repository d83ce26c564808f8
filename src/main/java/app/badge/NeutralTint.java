/*
 * Neutral tint with no fields: any two NeutralTint objects are equal, both hash to the same
 * constant, and printing one yields Neutral.
 */
package app.badge;

import gi.uiHelpers.PrimitiveDecoder;

public final class NeutralTint extends PrimitiveDecoder {
    public static final NeutralTint INSTANCE = new NeutralTint();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NeutralTint)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1123735136;
    }

    @Override
    public final String toString() {
        return "Neutral";
    }
}
