/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is created in the static initializer. Any two
 * XDark instances are equal with a constant hashCode, and toString returns "XDark".
 */
package app.actions;

import app.util4.MiscUtils;

public final class XDark extends MiscUtils {
    public static final XDark INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof XDark)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -720239908;
    }

    @Override
    public String toString() {
        return "XDark";
    }

    static {
        INSTANCE = new XDark();
    }
}
