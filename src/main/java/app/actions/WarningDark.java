/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is created once in the static initializer.
 * Any two WarningDark instances are equal and share a fixed hashCode, and toString returns
 * "WarningDark".
 */
package app.actions;

import app.util4.MiscUtils;

public final class WarningDark extends MiscUtils {
    public static final WarningDark INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof WarningDark)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 705408384;
    }

    @Override
    public String toString() {
        return "WarningDark";
    }

    static {
        INSTANCE = new WarningDark();
    }
}
