/*
 * Built the same way as SortOptionCodes, but NEW (ordinal 4) maps to 4 and BIGGEST_DISCOUNT_RATE
 * (ordinal 3) maps to 5. The two tables therefore give different codes for those constants.
 */
package shop.model;

/**
 * Ordinal lookup table for switches over {@link SortOption3}.
 */
public abstract class SortOptionLegacyCodes {
    public static final int[] $SwitchMap$shop$model$SortOption3;

    static {
        // Sized from SortOption3.values().length, currently five, so the indices match the
        // ordinals exactly.
        int[] mapping = new int[SortOption3.values().length];
        try {
            mapping[SortOption3.RELEVANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SortOption3.LOWEST_PRICE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SortOption3.BIGGEST_PRICE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SortOption3.NEW.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[SortOption3.BIGGEST_DISCOUNT_RATE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$shop$model$SortOption3 = mapping;
    }
}
