/*
 * Each code here equals ordinal + 1; for example NEW, at ordinal 4, maps to 5. An array slot that
 * is never set reads 0.
 */
package shop.model;

/**
 * Ordinal lookup table for switches over {@link SortOption3}.
 */
public abstract class SortOptionCodes {
    public static final int[] $SwitchMap$shop$model$SortOption3;

    static {
        int[] mapping = new int[SortOption3.values().length];
        try {
            // Each assignment sits in its own try, so a constant missing at runtime raises
            // NoSuchFieldError. That slot stays 0, and the other slots still fill.
            mapping[SortOption3.RELEVANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SortOption3.LOWEST_PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SortOption3.BIGGEST_PRICE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SortOption3.BIGGEST_DISCOUNT_RATE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SortOption3.NEW.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$shop$model$SortOption3 = mapping;
    }
}
