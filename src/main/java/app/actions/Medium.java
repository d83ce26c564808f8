/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is built in the static initializer. Every
 * Medium instance equals every other and hashes to one constant, and toString returns "Medium".
 */
package app.actions;

import app.util4.MiscUtils;

public final class Medium extends MiscUtils {
    public static final Medium INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Medium)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -1136963993;
    }

    @Override
    public String toString() {
        return "Medium";
    }

    static {
        INSTANCE = new Medium();
    }
}
