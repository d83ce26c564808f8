/*
 * Empty abstract base class with no members, so it cannot be instantiated directly.
 */
package shop.model;

public abstract class SlotBase {
}
