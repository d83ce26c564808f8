/*
 * Marker type that adds nothing to ByteQuadWithStrings.
 */
package app.glide;

public interface LifecycleListener extends ByteQuadWithStrings {
}
