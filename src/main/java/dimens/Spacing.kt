package dimens

import androidx.compose.ui.unit.dp
import app.model.PaddingValues
import app.model.SpacingTokens

/** Spacing between and around items, from the spacing and padding tokens. */
object Spacing {
    val small = SpacingTokens.smallSpacing
    val medium = SpacingTokens.mediumSpacing
    val chipSpacing = SpacingTokens.smallSpacing
    val itemSpacing = SpacingTokens.smallSpacing
    val contentPadding = PaddingValues.mediumPadding.dp
    val sectionPadding = PaddingValues.largePadding.dp
}
