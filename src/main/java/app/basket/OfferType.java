/*
 * Two offer kinds, BONUS and GIFT_WRAP, with an entries list built once from values() when the
 * class loads.
 */
package app.basket;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OfferType {
    BONUS,
    GIFT_WRAP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<OfferType> getEntries() {
        return $ENTRIES;
    }
}
