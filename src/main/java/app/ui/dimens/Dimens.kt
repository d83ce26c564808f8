package app.ui.dimens

import androidx.compose.ui.unit.dp
import app.model.Elevations
import app.model.SpacingTokens

/** The kit's sizes under the names the payment composables read, from the tokens the other screens use. */
object Spacing {
    val medium = SpacingTokens.mediumSpacing
}

object IconSize {
    val medium = app.model.Dimens.IconSize
}

/** A spinner in place of an icon: the button's spinner size less its padding. */
object ProgressSize {
    val small = 16.dp
}

object Elevation {
    val low = Elevations.lowElevation
}
