/*
 * Builds the same kind of ordinal table as BasketStateMapping, with a different order: FAVORITE 1,
 * PRODUCT 2, PICKUP_FILTER 3, BASKET 4. The same tab therefore gets a different label in each
 * table.
 */
package app.shop.ui;

// Maps ProductListTab ordinals to switch case labels.
public abstract class PickupStateMapping {
    public static final int[] $SwitchMap$app$shop$ui$ProductListTab;

    static {
        // The array is sized to the enum at run time, and any ordinal not set here stays 0.
        int[] iArr = new int[ProductListTab.values().length];
        try {
            iArr[ProductListTab.FAVORITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListTab.PRODUCT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListTab.PICKUP_FILTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListTab.BASKET.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$shop$ui$ProductListTab = iArr;
    }
}
