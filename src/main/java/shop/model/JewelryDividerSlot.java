/*
 * A component item that declares no fields of its own. DIVIDER is a shared instance built with
 * JEWELRY_DIVIDER.
 */
package shop.model;

public final class JewelryDividerSlot extends ComponentItem {
    public static final JewelryDividerSlot DIVIDER = new JewelryDividerSlot(ComponentType.JEWELRY_DIVIDER);

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Every JewelryDividerSlot equals every other, whatever type it was built with, so
        // hashCode returns one constant.
        return obj instanceof JewelryDividerSlot;
    }

    public final int hashCode() {
        return -225798785;
    }

    public final String toString() {
        return "JewelryDividerSlot";
    }

    public JewelryDividerSlot(ComponentType type) {
        super(type);
    }
}
