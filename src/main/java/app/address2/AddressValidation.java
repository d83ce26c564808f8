/*
 * Holds the outcome of an address check: whether it passed and whether an IBGE code was updated.
 * Value equality and hashing come from both booleans.
 */
package app.address2;

public final class AddressValidation {
    public final boolean isValid;
    public final boolean wasIbgeCodeUpdated;

    public AddressValidation(boolean isValid, boolean wasIbgeCodeUpdated) {
        this.isValid = isValid;
        this.wasIbgeCodeUpdated = wasIbgeCodeUpdated;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressValidation)) {
            return false;
        }
        AddressValidation addressValidation = (AddressValidation) obj;
        return this.isValid == addressValidation.isValid && this.wasIbgeCodeUpdated == addressValidation.wasIbgeCodeUpdated;
    }

    /**
     * Computes 31 * hash(isValid) + hash(wasIbgeCodeUpdated). For (true, false) that is 31 * 1231
     * + 1237 = 39398, so equal instances hash equal.
     */
    public final int hashCode() {
        int hashCode = Boolean.hashCode(this.isValid);
        return Boolean.hashCode(this.wasIbgeCodeUpdated) + (hashCode * 31);
    }

    public final String toString() {
        return "AddressValidation(isValid=" + this.isValid + ", wasIbgeCodeUpdated=" + this.wasIbgeCodeUpdated + ")";
    }
}
