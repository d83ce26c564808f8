/*
 * Subclass of DefaultComparator. Both constructors call super(0) and ignore marker.
 */
package util.comparison;

public class ExtendedComparator extends DefaultComparator {
    public ExtendedComparator() {
        super(0);
    }

    public ExtendedComparator(int marker) {
        super(0);
    }
}
