package util.comparison;

/**
 * The int marker is ignored. Subclasses reach this overload through super(0).
 */
public class NullSafeComparator {
    public NullSafeComparator() {
    }

    public NullSafeComparator(int marker) {
    }

    // Nulls order before non-null values; the same reference compares equal.
    public static int compareNullable(Comparable a, Comparable b) {
        // Same reference, including two nulls, returns 0 before either null check runs.
        if (a == b) return 0;
        if (a == null) return -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }
}
