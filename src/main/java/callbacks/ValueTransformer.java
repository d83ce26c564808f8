/*
 * Maps one untyped value to another untyped result through apply.
 */
package callbacks;

public interface ValueTransformer {
    Object apply(Object value);
}
