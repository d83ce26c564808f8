/*
 * Lets ByteQuadWithStrings listeners be added or removed.
 */
package app.glide;

public interface ListenerRegistry {
    void removeListener(ByteQuadWithStrings listener);

    void addListener(ByteQuadWithStrings listener);
}
