/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is built once in the static initializer.
 * Every Black instance equals every other and hashes to one constant, and toString returns
 * "Black".
 */
package app.actions;

import app.util4.MiscUtils;

public final class Black extends MiscUtils {
    public static final Black INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Black)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -739366195;
    }

    @Override
    public String toString() {
        return "Black";
    }

    static {
        INSTANCE = new Black();
    }
}
