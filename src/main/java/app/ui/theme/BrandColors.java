package app.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * darkBlueColor is built from the same value as PaletteColors.blueColor.
 */
public abstract class BrandColors {
    public static final long whiteColor = ColorKt.Color(4294638330L);
    public static final long darkBlueColor = ColorKt.Color(4279637526L);
    public static final long offWhiteColor = ColorKt.Color(4294112500L);
    public static final long blackColor = ColorKt.Color(4278190080L);
}
