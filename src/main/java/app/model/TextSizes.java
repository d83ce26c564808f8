package app.model;

import units.SizesKt;

public abstract class TextSizes {
    public static final long captionSize;
    public static final long bodySize;
    public static final long subtitleSize;
    public static final long titleSize;
    public static final long headlineSize;

    static {
        // Each field holds the long returned by SizesKt.intToTextUnit, not the raw integer. The
        // inputs 20 and 32 repeat in FontSizes.
        long size;
        size = SizesKt.intToTextUnit(12);
        captionSize = size;
        size = SizesKt.intToTextUnit(14);
        bodySize = size;
        size = SizesKt.intToTextUnit(16);
        subtitleSize = size;
        size = SizesKt.intToTextUnit(20);
        titleSize = size;
        size = SizesKt.intToTextUnit(32);
        headlineSize = size;
    }
}
