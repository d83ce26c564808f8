/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is built in the static initializer. Every
 * Warning instance equals every other and hashes to one constant, and toString returns "Warning".
 */
package app.actions;

import app.util4.MiscUtils;

public final class Warning extends MiscUtils {
    public static final Warning INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Warning)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -702492950;
    }

    @Override
    public String toString() {
        return "Warning";
    }

    static {
        INSTANCE = new Warning();
    }
}
