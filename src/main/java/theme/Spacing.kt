package theme

import androidx.compose.ui.unit.dp
import app.model.PaddingValues
import app.model.SpacingTokens

/** Spacing of the filter bar and sheet. */
object Spacing {
    val horizontalPadding = PaddingValues.mediumPadding.dp
    val itemSpacing = SpacingTokens.smallSpacing
    val medium = SpacingTokens.mediumSpacing
}
