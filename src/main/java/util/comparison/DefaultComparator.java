/*
 * Subclass of NullSafeComparator. Both constructors call super(0), so marker is ignored.
 */
package util.comparison;

public class DefaultComparator extends NullSafeComparator {
    public DefaultComparator() {
        super(0);
    }

    public DefaultComparator(int marker) {
        super(0);
    }
}
