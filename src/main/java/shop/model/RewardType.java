/*
 * Three reward kinds, POINTS, STATUS and OTHER; getEntries returns the entry list built once from
 * values() at class load.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RewardType {
    POINTS,
    STATUS,
    OTHER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RewardType> getEntries() {
        return $ENTRIES;
    }
}
