/*
 * Immutable value that carries a single flag; equals, hashCode and toString all derive from that
 * flag alone, so any two instances with the same flag compare equal and hash alike.
 */
package shop.model;

public final class AppUpdate {
    public final boolean shouldForce;

    public AppUpdate(boolean shouldForce) {
        this.shouldForce = shouldForce;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppUpdate)) {
            return false;
        }
        return this.shouldForce == ((AppUpdate) other).shouldForce;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.shouldForce);
    }

    @Override
    public final String toString() {
        return "AppUpdate(shouldForce=" + this.shouldForce + ")";
    }
}
