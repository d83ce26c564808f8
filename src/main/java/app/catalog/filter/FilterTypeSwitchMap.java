/*
 * Builds, once at class initialization, a table from each FilterType constant's ordinal to a fixed
 * case number from 1 to 7, so a switch can branch on stable numbers instead of on ordinals.
 */
package app.catalog.filter;

import shop.model.FilterType;

// Ordinal lookup table for switches over FilterType
public abstract class FilterTypeSwitchMap {
    public static final int[] $SwitchMap$shop$model$FilterType;

    static {
        // Sized by values().length so every ordinal indexes in range; any constant given no entry
        // below keeps the default 0.
        int[] switchMap = new int[FilterType.values().length];
        // A constant absent from FilterType at run time raises NoSuchFieldError; catching it skips
        // only that entry and leaves the rest filled.
        try {
            switchMap[FilterType.BRAND.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[FilterType.CATEGORY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[FilterType.PRICE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[FilterType.DISCOUNT.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[FilterType.RATE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[FilterType.TAG.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[FilterType.PICKUP_STORE.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$shop$model$FilterType = switchMap;
    }
}
