/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is built in the static initializer. Every
 * Error instance equals every other and hashes to one constant, and toString returns "Error".
 */
package app.actions;

import app.util4.MiscUtils;

public final class Error extends MiscUtils {
    public static final Error INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Error)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -736400170;
    }

    @Override
    public String toString() {
        return "Error";
    }

    static {
        INSTANCE = new Error();
    }
}
