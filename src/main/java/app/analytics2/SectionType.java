/*
 * Lists five section kinds and exposes them as one EnumEntries list, built once from values() and
 * shared by every getEntries call.
 */
package app.analytics2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SectionType {
    SHOWCASE,
    PRODUCT_LIST,
    ZENLERIX,
    CATEGORY,
    BRAND;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SectionType> getEntries() {
        return $ENTRIES;
    }
}
