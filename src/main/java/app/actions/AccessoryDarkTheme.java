/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is created once in the static initializer.
 * Any two AccessoryDarkTheme instances compare equal and share a fixed hashCode, and toString
 * returns the class name.
 */
package app.actions;

import app.util4.MiscUtils;

public final class AccessoryDarkTheme extends MiscUtils {
    public static final AccessoryDarkTheme INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof AccessoryDarkTheme)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -207857421;
    }

    @Override
    public String toString() {
        return "AccessoryDarkTheme";
    }

    static {
        INSTANCE = new AccessoryDarkTheme();
    }
}
