/*
 * Looks up an item by index purely for the effect of the lookup and always returns null. Every
 * mode runs the same get, so mode changes nothing about the result; the only observable outcome is
 * whether get throws.
 */
package app.product.ui;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Reads the list item at the given index, discards it and returns null.
 */
public final class ListItemGetterLambda implements Function1 {
    public final int mode;
    public final List items;

    public ListItemGetterLambda(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override
    public Object invoke(Object index) {
        // With a three-item list, index 2 returns null, while index 3 or -1 makes get throw, which
        // propagates to the caller; standard lists throw IndexOutOfBoundsException.
        switch (this.mode) {
            case 0:
                // index must be a Number, or the cast throws. intValue narrows a Long that is too
                // large for an int, so 4294967297 becomes 1.
                this.items.get(((Number) index).intValue());
                break;
            case 1:
                this.items.get(((Number) index).intValue());
                break;
            case 2:
                this.items.get(((Number) index).intValue());
                break;
            case 3:
                this.items.get(((Number) index).intValue());
                break;
            case 4:
                this.items.get(((Number) index).intValue());
                break;
            case 5:
                this.items.get(((Number) index).intValue());
                break;
            case 6:
                this.items.get(((Number) index).intValue());
                break;
            case 7:
                this.items.get(((Number) index).intValue());
                break;
            case 8:
                this.items.get(((Number) index).intValue());
                break;
            case 9:
                this.items.get(((Number) index).intValue());
                break;
            case 10:
                this.items.get(((Number) index).intValue());
                break;
            case 11:
                this.items.get(((Number) index).intValue());
                break;
            case 12:
                this.items.get(((Number) index).intValue());
                break;
            case 13:
                this.items.get(((Number) index).intValue());
                break;
            // Any mode above 13 or below 0 also reaches this same lookup.
            default:
                this.items.get(((Number) index).intValue());
                break;
        }
        return null;
    }
}
