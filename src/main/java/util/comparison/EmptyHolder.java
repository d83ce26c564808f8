/*
 * Class with no state and two empty constructors; the int marker is ignored.
 */
package util.comparison;

public class EmptyHolder {
    public EmptyHolder() {
    }

    public EmptyHolder(int marker) {
    }
}
