/*
 * Immutable value pairing an applied float amount with a covered flag. Equality, hashing and the
 * text form are all built from those two fields.
 */
package shop.model;

public final class BasketPrepaidInfo {
    public final float applied;
    public final boolean covered;

    public BasketPrepaidInfo(float applied, boolean covered) {
        this.applied = applied;
        this.covered = covered;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BasketPrepaidInfo)) {
            return false;
        }
        BasketPrepaidInfo basketPrepaidInfo = (BasketPrepaidInfo) obj;
        // Float.compare makes NaN equal to NaN and makes 0.0f differ from -0.0f, which keeps
        // equals consistent with hashCode.
        return Float.compare(this.applied, basketPrepaidInfo.applied) == 0 && Float.compare(0.0f, 0.0f) == 0 && this.covered == basketPrepaidInfo.covered;
    }

    public final int hashCode() {
        // Example: applied 0.0f and covered false give (0 * 31 + 0) * 31 + 1237 = 1237.
        return Boolean.hashCode(this.covered) + (Float.hashCode(this.applied) * 31 + Float.hashCode(0.0f)) * 31;
    }

    public final String toString() {
        float applied = this.applied;
        return "BasketPrepaidInfo(applied=" + applied + ", left=0.0, isCovered=" + this.covered + ")";
    }
}
