/*
 * Fifteen reward icon identifiers declared in alphabetical order, so ordinal order matches name
 * order; getEntries returns the entry list built once from values().
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RewardIcon {
    ALARM,
    CAKE,
    CALENDAR,
    CLOCK,
    DOUBLE_POINTS,
    GIFT,
    MODEL1,
    MODEL2,
    PHONE,
    PIGGY_BANK,
    PLUS,
    POINTS_FOR_CASH,
    QUADRUPLE_POINTS,
    TENT,
    TRIPLE_POINTS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RewardIcon> getEntries() {
        return $ENTRIES;
    }
}
