/*
 * A MiscUtils subtype with no fields, reached through INSTANCE, which is created once when the
 * class initializes.
 */
package app.actions;

import app.util4.MiscUtils;

/**
 * Stateless singleton. All instances are equal, so hashCode is a fixed constant.
 */
public final class NeutralDark extends MiscUtils {
    public static final NeutralDark INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        // Any other NeutralDark built elsewhere also counts as equal.
        if(!(other instanceof NeutralDark)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -837423683;
    }

    @Override
    public String toString() {
        return "NeutralDark";
    }

    static {
        INSTANCE = new NeutralDark();
    }
}
