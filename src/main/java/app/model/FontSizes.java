package app.model;

import androidx.compose.ui.unit.TextUnitKt;

public abstract class FontSizes {
    public static final long mediumFont;
    public static final long largeFont;
    public static final long extraLargeFont;

    static {
        // Converted the same way as TextSizes. The inputs 20 and 32 match titleSize and
        // headlineSize, so both pairs hold equal values.
        long size;
        size = TextUnitKt.getSp(18);
        mediumFont = size;
        size = TextUnitKt.getSp(20);
        largeFont = size;
        size = TextUnitKt.getSp(32);
        extraLargeFont = size;
    }
}
