/*
 * Builds two int tables once, at class load, that turn SlotType and SlotSize constants into small
 * fixed case numbers. A switch can then test table[value.ordinal()] instead of the enum itself.
 * Each table is sized to its enum's values() length and is filled completely before it is
 * published to its static field.
 */
package app.response;

/**
 * Ordinal lookup tables for switches over the slot type (SlotType) and the slot size (SlotSize).
 */
public abstract class ComponentTypeMap {
    /**
     * This table is indexed by SlotType ordinal. It holds 1 to 16 for the constants listed below
     * and 0 for any SlotType not assigned here, which a switch reaches as its default case.
     */
    public static final int[] $SwitchMap$app$response$ComponentType;
    public static final int[] $SwitchMap$app$response$ComponentSize;

    static {
        int[] types = new int[SlotType.values().length];
        // Each assignment has its own try. If a constant is missing from the runtime SlotType, its
        // NoSuchFieldError is swallowed and the other entries stay intact. For example, without
        // SECONDARY_BANNERS, BANNERS still maps to 1 and SMALL_BANNER to 3.
        try {
            types[SlotType.BANNERS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.SECONDARY_BANNERS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.SMALL_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.SMALL_BANNERS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.IMAGES.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.YOUTUBE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.CATEGORIES.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.BRANDS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.SHOWCASES.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.TEXT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.COLLAPSIBLE_TEXTS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.JEWELRY_DIVIDER.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.CATEGORIES_SEGMENT.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.PARALLAX_CONTENT.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.QUICK_LINKS.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[SlotType.ADS.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$response$ComponentType = types;
        // The same scheme applies to SlotSize: LARGE maps to 1, MEDIUM to 2, SMALL to 3, and any
        // other constant to 0.
        int[] sizes = new int[SlotSize.values().length];
        try {
            sizes[SlotSize.LARGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            sizes[SlotSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            sizes[SlotSize.SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$response$ComponentSize = sizes;
    }
}
