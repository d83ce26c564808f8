package app.ui.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.model.FontSizes
import app.model.TextSizes

object TextStyles {
    // Reading PaletteColors.blueColor initializes PaletteColors before these styles are built.
    private val textColor = PaletteColors.blueColor

    // The nine styles fill the type scale's slots in this order, so reordering moves a style into
    // another slot. The last two styles differ by an unspecified color.
    val primaryTextStyles = Typography(
        displayMedium = TextStyle(textColor, TextSizes.headlineSize, FontWeight.Medium, fontFamily = FontFamilies.playfairFamily, letterSpacing = 0.sp, lineHeight = FontSizes.extraLargeFont),
        headlineLarge = TextStyle(textColor, TextSizes.titleSize, FontWeight.SemiBold, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.largeFont),
        headlineMedium = TextStyle(textColor, TextSizes.subtitleSize, FontWeight.SemiBold, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.largeFont),
        headlineSmall = TextStyle(textColor, TextSizes.subtitleSize, FontWeight.SemiBold, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.mediumFont),
        bodyLarge = TextStyle(textColor, TextSizes.subtitleSize, FontWeight.SemiBold, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.mediumFont),
        bodyMedium = TextStyle(ColorTokens.secondaryColor, TextSizes.subtitleSize, FontWeight.Medium, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.largeFont),
        bodySmall = TextStyle(ColorTokens.secondaryColor, TextSizes.bodySize, FontWeight.Medium, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.mediumFont),
        labelMedium = TextStyle(fontSize = TextSizes.subtitleSize, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.largeFont),
        labelSmall = TextStyle(fontSize = TextSizes.captionSize, fontWeight = FontWeight.Medium, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.mediumFont),
    )

    // Same as the eighth primary style, except that the normal weight replaces the medium one.
    // Only its slot is set; every other slot keeps the default.
    val highlightTextStyles = Typography(
        labelMedium = TextStyle(fontSize = TextSizes.subtitleSize, fontWeight = FontWeight.Normal, fontFamily = FontFamilies.futuraFamily, letterSpacing = 0.sp, lineHeight = FontSizes.largeFont),
    )

    val title = primaryTextStyles.headlineLarge
    val body = primaryTextStyles.bodySmall
    val Default = this
    val current = this
}
