package app.model

import androidx.compose.ui.unit.dp

/**
 * Sizes and spacing of the screens, in dp, from the spacing (8, 16) and padding (12, 16, 24)
 * tokens.
 */
object Dimens {
    val gap = 4.dp
    val iconPadding = 4.dp
    val inset = SpacingTokens.smallSpacing.dp
    val small = SpacingTokens.smallSpacing.dp
    @get:JvmName("getSmallToken")
    val Small = small
    val smallSpacing = SpacingTokens.smallSpacing.dp
    val spacingSmall = smallSpacing
    val spacing = SpacingTokens.smallSpacing.dp
    val itemSpacing = SpacingTokens.smallSpacing.dp
    val listSpacing = SpacingTokens.smallSpacing.dp
    val buttonSpacing = SpacingTokens.smallSpacing.dp
    val footerSpacing = SpacingTokens.smallSpacing.dp
    val itemPadding = SpacingTokens.smallSpacing.dp
    val togglePadding = SpacingTokens.smallSpacing.dp
    val padding = BorderWidths.thinBorder.dp
    val Medium = SpacingTokens.mediumSpacing.dp
    val paddingMedium = PaddingValues.mediumPadding.dp
    val contentPadding = PaddingValues.mediumPadding.dp
    val horizontalPadding = PaddingValues.mediumPadding.dp
    val ScreenPaddingHorizontal = PaddingValues.mediumPadding.dp
    val rowStartPadding = PaddingValues.mediumPadding.dp
    val sheetPadding = PaddingValues.mediumPadding.dp
    val largePadding = PaddingValues.largePadding.dp
    val sectionSpacing = PaddingValues.largePadding.dp
    val SpaceBetweenSections = PaddingValues.largePadding.dp
    val fadeHeight = PaddingValues.largePadding.dp
    val IconSize = 24.dp
}

object Spacing {
    val Small = SpacingTokens.smallSpacing.dp
    val Medium = SpacingTokens.mediumSpacing.dp
}

object CardDimens {
    val padding = PaddingValues.mediumPadding.dp
}
