/*
 * Maps PageType ordinals to case numbers 1 to 4 once, when the class loads, in the same style as
 * the event tables; any other page type maps to 0.
 */
package app.analytics2;

import app.content.PageType;

// Ordinal lookup table for switches over PageType.
public abstract class PageTypeMapping {
    public static final int[] $SwitchMap$app$content$PageType;

    static {
        int[] mapping = new int[PageType.values().length];
        // A PageType constant absent at run time only leaves its own slot at 0.
        try {
            mapping[PageType.PRODUCT_DETAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageType.ZENLERIX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageType.LANDING_PAGE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PageType.PRODUCT_SEARCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$content$PageType = mapping;
    }
}
