package dimens

import androidx.compose.ui.unit.dp
import app.model.BorderWidths
import app.model.SpacingTokens

// Sizes of bars, borders, small icons and radio buttons.
val BarHeight = 4.dp
val DividerHeight = BorderWidths.thinBorder.dp
val BorderWidth = BorderWidths.thinBorder.dp
val BorderWidthFocused = BorderWidths.thickBorder.dp
val IconSizeSmall = 24.dp
val RadioButtonSize = 20.dp
val SpacingSmall = SpacingTokens.smallSpacing
