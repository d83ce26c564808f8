/*
 * Collects the screens' spacing and padding sizes under many alias names that resolve to a few
 * values: 4 dp, the 8 and 16 dp spacing tokens, a border width, and the medium and large padding
 * tokens. Each value is stored when its object first initializes, so changing a token in
 * SpacingTokens or PaddingValues moves every alias that points at it.
 */
package app.model

import androidx.compose.ui.unit.dp

/**
 * Sizes and spacing of the screens, in dp, from the spacing (8, 16) and padding (12, 16, 24)
 * tokens.
 */
object Dimens {
    val gap = 4.dp
    val iconPadding = 4.dp
    val inset = SpacingTokens.smallSpacing
    val small = SpacingTokens.smallSpacing
    /**
     * The JvmName is needed because Small and small would both compile to a getSmall getter and
     * clash on the JVM.
     */
    @get:JvmName("getSmallToken")
    val Small = small
    val smallSpacing = SpacingTokens.smallSpacing
    val spacingSmall = smallSpacing
    val spacing = SpacingTokens.smallSpacing
    val itemSpacing = SpacingTokens.smallSpacing
    val listSpacing = SpacingTokens.smallSpacing
    val buttonSpacing = SpacingTokens.smallSpacing
    val footerSpacing = SpacingTokens.smallSpacing
    val itemPadding = SpacingTokens.smallSpacing
    val togglePadding = SpacingTokens.smallSpacing
    /**
     * Taken from the thin border width rather than a padding token, so it follows BorderWidths.
     */
    val padding = BorderWidths.thinBorder.dp
    val Medium = SpacingTokens.mediumSpacing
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
    val Small = SpacingTokens.smallSpacing
    val Medium = SpacingTokens.mediumSpacing
}

object CardDimens {
    val padding = PaddingValues.mediumPadding.dp
}
