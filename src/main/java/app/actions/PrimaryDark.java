/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is created once in the static initializer.
 * Any two PrimaryDark instances are equal and share a fixed hashCode, and toString returns
 * "PrimaryDark".
 */
package app.actions;

import app.util4.MiscUtils;

public final class PrimaryDark extends MiscUtils {
    public static final PrimaryDark INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof PrimaryDark)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 318859494;
    }

    @Override
    public String toString() {
        return "PrimaryDark";
    }

    static {
        INSTANCE = new PrimaryDark();
    }
}
