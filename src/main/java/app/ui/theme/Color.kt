package app.ui.theme

import androidx.compose.ui.graphics.Color

// The colors of the app's color scheme (see [theme]), taken from the brand and palette values
// (some palette names don't tell their color: grayColor holds the red, mutedColor a dark red).
val Primary = Color(BrandColors.darkBlueColor.toULong())
val OnPrimary = Color(BrandColors.whiteColor.toULong())
val PrimaryContainer = Color(BrandColors.offWhiteColor.toULong())
val Secondary = Color(BrandColors.whiteColor.toULong())
val OnSecondary = Color(BrandColors.darkBlueColor.toULong())
val Background = Color(BrandColors.whiteColor.toULong())
val OnBackground = Color(BrandColors.darkBlueColor.toULong())
val SurfaceVariant = Color(BrandColors.offWhiteColor.toULong())
val OnSurfaceVariant = Color(PaletteColors.inkColor.toULong())
val ErrorColor = Color(PaletteColors.grayColor.toULong())
val ErrorContainer = Color(PaletteColors.mutedColor.toULong())
