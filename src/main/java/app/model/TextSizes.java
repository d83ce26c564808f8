package app.model;

import androidx.compose.ui.unit.TextUnitKt;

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
        size = TextUnitKt.getSp(12);
        captionSize = size;
        size = TextUnitKt.getSp(14);
        bodySize = size;
        size = TextUnitKt.getSp(16);
        subtitleSize = size;
        size = TextUnitKt.getSp(20);
        titleSize = size;
        size = TextUnitKt.getSp(32);
        headlineSize = size;
    }
}
