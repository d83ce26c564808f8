/*
 * Star ratings one to five, each carrying an integer that equals ordinal() + 1. getEntries returns
 * them cached in order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ProductRating {
    ONE(1),
    TWO(2),
    THREE(3),
    FOUR(4),
    FIVE(5);


    private final int rating;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    ProductRating(int rating) {
        this.rating = rating;
    }

    @NotNull
    public static EnumEntries<ProductRating> getEntries() {
        return entries;
    }

    /**
     * Example: THREE has ordinal 2, and getRating returns 3.
     */
    public final int getRating() {
        return this.rating;
    }
}
