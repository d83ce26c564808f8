/*
 * Four loyalty program identifiers; getEntries returns an entry list created once from values()
 * when the class is loaded.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LoyaltyProgram {
    BC,
    VIB,
    ROUGE,
    REWARDER;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LoyaltyProgram> getEntries() {
        return $ENTRIES;
    }
}
