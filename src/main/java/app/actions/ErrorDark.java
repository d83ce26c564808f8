/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is created once in the static initializer.
 * Any two ErrorDark instances are equal with a fixed hashCode, and toString returns "ErrorDark".
 */
package app.actions;

import app.util4.MiscUtils;

public final class ErrorDark extends MiscUtils {
    public static final ErrorDark INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof ErrorDark)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 1282241900;
    }

    @Override
    public String toString() {
        return "ErrorDark";
    }

    static {
        INSTANCE = new ErrorDark();
    }
}
