/*
 * Two search facets, BRAND and CATEGORY; getEntries returns the entry list created once from
 * values() when the class loads.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SearchFacet {
    BRAND,
    CATEGORY;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<SearchFacet> getEntries() {
        return $ENTRIES;
    }
}
