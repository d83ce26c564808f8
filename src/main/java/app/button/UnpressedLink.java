/*
 * Stateless singleton subtype of AppUtilsKt. INSTANCE is built once in the static initializer.
 * Every UnpressedLink instance equals every other and hashes to one constant, and toString returns
 * "UnpressedLink".
 */
package app.button;

import app.feed.AppUtilsKt;

public final class UnpressedLink extends AppUtilsKt {
    public static final UnpressedLink INSTANCE;
    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof UnpressedLink)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return -1274891258;
    }

    @Override
    public String toString() {
        return "UnpressedLink";
    }

    static {
        INSTANCE = new UnpressedLink();
    }
}
