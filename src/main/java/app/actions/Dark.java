/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is created in the static initializer. Any two
 * Dark instances are equal with a constant hashCode, and toString returns "Dark".
 */
package app.actions;

import app.util4.MiscUtils;

public final class Dark extends MiscUtils {
    public static final Dark INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof Dark)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -162348312;
    }

    @Override
    public String toString() {
        return "Dark";
    }

    static {
        INSTANCE = new Dark();
    }
}
