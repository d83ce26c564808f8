/*
 * Holds one mutable int count and compares by value, so two instances are equal when their counts
 * match.
 */
package app.metrics;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeltaCounter) {
            return this.count == ((DeltaCounter) obj).count;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Returning count itself keeps hashCode consistent with equals; a count of 7 hashes to 7.
        return this.count;
    }

    @Override
    public final String toString() {
        return com.google.android.gms.internal.mlkit_vision_barcode.b_2.n(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
