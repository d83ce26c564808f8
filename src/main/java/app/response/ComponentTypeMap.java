package app.response;

/**
 * Ordinal lookup tables for switches over ComponentType and ComponentSize.
 */
public abstract class ComponentTypeMap {
    /**
     * Indexed by enum ordinal. Each entry is the case label that switch code uses, and 0 marks an
     * ordinal with no label, which falls to default.
     */
    public static final int[] $SwitchMap$app$response$ComponentType;
    public static final int[] $SwitchMap$app$response$ComponentSize;

    static {
        // Sized from values() at class load, so every ordinal of the running enum has a slot.
        int[] types = new int[ComponentType.values().length];
        // Each store is guarded on its own. A constant missing at run time raises
        // NoSuchFieldError, which leaves that slot 0 without stopping the others.
        try {
            types[ComponentType.BANNERS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.SECONDARY_BANNERS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.SMALL_BANNER.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.SMALL_BANNERS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.IMAGES.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.YOUTUBE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.CATEGORIES.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.BRANDS.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.SHOWCASES.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.TEXT.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.COLLAPSIBLE_TEXTS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.JEWELRY_DIVIDER.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.CATEGORIES_SEGMENT.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.PARALLAX_CONTENT.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.QUICK_LINKS.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            types[ComponentType.ADS.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$response$ComponentType = types;
        int[] sizes = new int[ComponentSize.values().length];
        try {
            sizes[ComponentSize.LARGE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            sizes[ComponentSize.MEDIUM.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            sizes[ComponentSize.SMALL.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$response$ComponentSize = sizes;
    }
}
