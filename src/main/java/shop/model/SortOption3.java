/*
 * Five sort options, each mapped by getSortKey to a fixed lowercase key string. getEntries returns
 * the cached constants in declaration order.
 */
package shop.model;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SortOption3 {
    RELEVANCE,
    LOWEST_PRICE,
    BIGGEST_PRICE,
    BIGGEST_DISCOUNT_RATE,
    NEW;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SortOption3> getEntries() {
        return entries;
    }

    @NotNull
    public final String getSortKey() {
        // Each constant has its own case; for example LOWEST_PRICE yields "sale_price_asc". A
        // constant added without a case reaches default and throws NoWhenBranchMatchedException.
        switch (this) {
            case RELEVANCE:
                return "relevance";
            case LOWEST_PRICE:
                return "sale_price_asc";
            case BIGGEST_PRICE:
                return "sale_price_desc";
            case BIGGEST_DISCOUNT_RATE:
                return "discount_tag_desc";
            case NEW:
                return "online_from_desc";
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

}
