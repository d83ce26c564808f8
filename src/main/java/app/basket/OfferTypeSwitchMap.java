/*
 * The table is filled once on first use, giving 1 for BONUS, 2 for GIFT_WRAP and 0 for any
 * unassigned ordinal.
 */
package app.basket;

public abstract class OfferTypeSwitchMap {
    // Maps each OfferType ordinal to its switch case index.
    public static final int[] $SwitchMap$app$basket$OfferType;

    static {
        int[] ordinals = new int[OfferType.values().length];
        // Each assignment is guarded on its own, so a constant missing at run time leaves its slot
        // at 0 while the other slot is still set.
        try {
            ordinals[OfferType.BONUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[OfferType.GIFT_WRAP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$basket$OfferType = ordinals;
    }
}
