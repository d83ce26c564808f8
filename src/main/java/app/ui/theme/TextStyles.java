package app.ui.theme;

import app.model.FontSizes;
import app.model.TextSizes;
import app.coroutines3.b7_2;
import n4.n0_2;
import r4.s_2;

public abstract class TextStyles {
    public static final b7_2 primaryTextStyles;
    public static final b7_2 highlightTextStyles;

    static {
        // Reading PaletteColors.blueColor initializes PaletteColors before these styles are built.
        long textColor = PaletteColors.blueColor;
        // b7_2 takes its nine styles by position, so reordering moves a style into another slot.
        // The last two styles differ by a 0L color and 16645977.
        primaryTextStyles = new b7_2(new n0_2(textColor, TextSizes.headlineSize, s_2.g, FontFamilies.playfairFamily, g8.i_2.o(0), 0, FontSizes.extraLargeFont, 16645976), new n0_2(textColor, TextSizes.titleSize, s_2.h, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.largeFont, 16645976), new n0_2(textColor, TextSizes.subtitleSize, s_2.h, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.largeFont, 16645976), new n0_2(textColor, TextSizes.subtitleSize, s_2.h, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.mediumFont, 16645976), new n0_2(textColor, TextSizes.subtitleSize, s_2.h, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.mediumFont, 16645976), new n0_2(ColorTokens.secondaryColor, TextSizes.subtitleSize, s_2.g, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.largeFont, 16645976), new n0_2(ColorTokens.secondaryColor, TextSizes.bodySize, s_2.g, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.mediumFont, 16645976), new n0_2(0L, TextSizes.subtitleSize, s_2.g, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.largeFont, 16645977), new n0_2(0L, TextSizes.captionSize, s_2.g, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.mediumFont, 16645977), 4549);
        // Same as the eighth primary style, except that s_2.f replaces s_2.g.
        n0_2 highlightStyle = new n0_2(0L, TextSizes.subtitleSize, s_2.f, FontFamilies.futuraFamily, g8.i_2.o(0), 0, FontSizes.largeFont, 16645977);
        // Only the eighth slot is set; every other slot is null.
        highlightTextStyles = new b7_2(null, null, null, null, null, null, null, highlightStyle, null, 24575);
    }
}
