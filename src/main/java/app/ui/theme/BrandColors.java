package app.ui.theme;

import k3.i0_2;

/**
 * darkBlueColor is built from the same value as PaletteColors.blueColor.
 */
public abstract class BrandColors {
    public static final long whiteColor = i0_2.d(4294638330L);
    public static final long darkBlueColor = i0_2.d(4279637526L);
    public static final long offWhiteColor = i0_2.d(4294112500L);
    public static final long blackColor = i0_2.d(4278190080L);
}
