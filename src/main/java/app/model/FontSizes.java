package app.model;

import units.SizesKt;

public abstract class FontSizes {
    public static final long mediumFont;
    public static final long largeFont;
    public static final long extraLargeFont;

    static {
        // Converted the same way as TextSizes. The inputs 20 and 32 match titleSize and
        // headlineSize, so both pairs hold equal values.
        long size;
        size = SizesKt.intToTextUnit(18);
        mediumFont = size;
        size = SizesKt.intToTextUnit(20);
        largeFont = size;
        size = SizesKt.intToTextUnit(32);
        extraLargeFont = size;
    }
}
