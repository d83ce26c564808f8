/*
 * Immutable pairing of an installment count with a float price. Instances are compared, hashed and
 * printed by both fields.
 */
package shop.model;

public final class Installment {
    public final float price;
    public final int count;

    /**
     * The constructor takes count before price, the reverse of the field order, so callers must
     * pass (count, price).
     */
    public Installment(int count, float price) {
        this.price = price;
        this.count = count;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Installment)) {
            return false;
        }
        Installment installment = (Installment) obj;
        return Float.compare(this.price, installment.price) == 0 && this.count == installment.count;
    }

    public final int hashCode() {
        // Example: count 3 and price 0.0f hash to 3 + 0 * 31 = 3.
        return Integer.hashCode(this.count) + (Float.hashCode(this.price) * 31);
    }

    public final String toString() {
        float price = this.price;
        int count = this.count;
        return "Installment(price=" + price + ", count=" + count + ")";
    }
}
