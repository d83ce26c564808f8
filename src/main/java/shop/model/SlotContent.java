/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package shop.model;

public interface SlotContent {
}
