/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is built in the static initializer. Every
 * White instance equals every other and hashes to one constant, and toString returns "White".
 */
package app.actions;

import app.util4.MiscUtils;

public final class White extends MiscUtils {
    public static final White INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof White)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -720083209;
    }

    @Override
    public String toString() {
        return "White";
    }

    static {
        INSTANCE = new White();
    }
}
