/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is created once in the static initializer.
 * Any two SuccessDark instances are equal and share a fixed hashCode, and toString returns
 * "SuccessDark".
 */
package app.actions;

import app.util4.MiscUtils;

public final class SuccessDark extends MiscUtils {
    public static final SuccessDark INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof SuccessDark)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -81874329;
    }

    @Override
    public String toString() {
        return "SuccessDark";
    }

    static {
        INSTANCE = new SuccessDark();
    }
}
