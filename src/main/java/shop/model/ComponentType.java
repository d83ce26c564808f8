/*
 * Lists sixteen component kinds. getEntries returns an entry list that is built once from values()
 * when the class loads, so repeated calls share the same instance.
 */
package shop.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ComponentType {
    BANNERS,
    SECONDARY_BANNERS,
    /**
     * SMALL_BANNER and SMALL_BANNERS are separate constants, so a name lookup must match the
     * plural exactly.
     */
    SMALL_BANNER,
    SMALL_BANNERS,
    CATEGORIES,
    IMAGES,
    YOUTUBE,
    BRANDS,
    SHOWCASES,
    TEXT,
    COLLAPSIBLE_TEXTS,
    JEWELRY_DIVIDER,
    CATEGORIES_SEGMENT,
    PARALLAX_CONTENT,
    QUICK_LINKS,
    ADS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ComponentType> getEntries() {
        return $ENTRIES;
    }
}
