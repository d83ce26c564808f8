/*
 * Builds a table indexed by ProductListTab ordinal that gives FAVORITE 1, BASKET 2, PRODUCT 3 and
 * PICKUP_FILTER 4. Any unlisted ordinal stays 0.
 */
package app.shop.ui;

// Maps ProductListTab ordinals to switch case labels.
public abstract class BasketStateMapping {
    public static final int[] $SwitchMap$app$shop$ui$ProductListTab;

    static {
        int[] iArr = new int[ProductListTab.values().length];
        try {
            // Each store catches NoSuchFieldError, so a constant absent at run time leaves its
            // slot at 0 instead of failing class initialisation.
            iArr[ProductListTab.FAVORITE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListTab.BASKET.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListTab.PRODUCT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[ProductListTab.PICKUP_FILTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$shop$ui$ProductListTab = iArr;
    }
}
