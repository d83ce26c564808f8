/*
 * Names three kinds of cart alert. getEntries returns the cached EnumEntries list of them in
 * declaration order.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CartAlertType {
    GIFT_LIMIT_REACHED_PROMOTION,
    BEAUTY_CLUB_ITEM_REMOVED,
    CLICK_AND_COLLECT_ITEM_ADDED_TO_WISHLIST;

    @NotNull
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CartAlertType> getEntries() {
        return entries;
    }
}
