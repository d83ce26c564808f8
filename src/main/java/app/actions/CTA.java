/*
 * Stateless singleton subtype of MiscUtils. INSTANCE is created in the static initializer. Any two
 * CTA instances are equal and share one fixed hashCode, and toString returns "CTA".
 */
package app.actions;

import app.util4.MiscUtils;

public final class CTA extends MiscUtils {
    public static final CTA INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof CTA)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 826045534;
    }

    @Override
    public String toString() {
        return "CTA";
    }

    static {
        INSTANCE = new CTA();
    }
}
