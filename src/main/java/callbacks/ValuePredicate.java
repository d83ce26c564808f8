/*
 * Yes-or-no test applied to one untyped value.
 */
package callbacks;

public interface ValuePredicate {
    boolean test(Object value);
}
