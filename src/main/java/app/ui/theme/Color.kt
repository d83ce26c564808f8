package app.ui.theme

import androidx.compose.ui.graphics.Color

// The colors of the app's color scheme (see [theme]), taken from the brand and palette values
// (some palette names don't tell their color: grayColor holds the red, mutedColor a dark red).
val Primary = BrandColors.darkBlueColor
val OnPrimary = BrandColors.whiteColor
val PrimaryContainer = BrandColors.offWhiteColor
val Secondary = BrandColors.whiteColor
val OnSecondary = BrandColors.darkBlueColor
val Background = BrandColors.whiteColor
val OnBackground = BrandColors.darkBlueColor
val SurfaceVariant = BrandColors.offWhiteColor
val OnSurfaceVariant = PaletteColors.inkColor
val ErrorColor = PaletteColors.grayColor
val ErrorContainer = PaletteColors.mutedColor
