package dimens

import androidx.compose.ui.unit.dp
import app.model.PaddingValues
import app.model.SpacingTokens

/** Spacing between and around items, from the spacing and padding tokens. */
object Spacing {
    val small = SpacingTokens.smallSpacing.dp
    val medium = SpacingTokens.mediumSpacing.dp
    val chipSpacing = SpacingTokens.smallSpacing.dp
    val itemSpacing = SpacingTokens.smallSpacing.dp
    val contentPadding = PaddingValues.mediumPadding.dp
    val sectionPadding = PaddingValues.largePadding.dp
}
