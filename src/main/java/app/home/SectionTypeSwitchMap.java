/*
 * Assigns each of sixteen SectionType constants a fixed case number from 1 to 16 once, when the
 * class initializes, indexed by the constant's ordinal. A switch reading this table branches on
 * those numbers, so reordering the enum's constants does not change which case runs.
 */
package app.home;

import shop.model.SectionType;

// Ordinal lookup table for switches over SectionType
public abstract class SectionTypeSwitchMap {
    /**
     * Read by ordinal; a value of 0 means the constant received no case number.
     */
    public static final int[] $SwitchMap$shop$model$SectionType;

    static {
        // Sized to the full values() array, so constants without an entry below still index in
        // range and read 0.
        int[] switchMap = new int[SectionType.values().length];
        // Each assignment sits in its own try so a NoSuchFieldError for one missing constant skips
        // just that entry and leaves the rest filled.
        try {
            switchMap[SectionType.BANNERS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.SECONDARY_BANNERS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.SMALL_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.SMALL_BANNERS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.IMAGES.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.YOUTUBE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.CATEGORIES.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.BRANDS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.SHOWCASES.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.TEXT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.COLLAPSIBLE_TEXTS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.JEWELRY_DIVIDER.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.CATEGORIES_SEGMENT.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.PARALLAX_CONTENT.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            switchMap[SectionType.QUICK_LINKS.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        // ADS takes the last number, 16; reusing any of 1 to 16 for a new entry would send two
        // constants to the same case.
        try {
            switchMap[SectionType.ADS.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        // The finished array is published only after every entry is written.
        $SwitchMap$shop$model$SectionType = switchMap;
    }
}
