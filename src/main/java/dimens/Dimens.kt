package dimens

import androidx.compose.ui.unit.dp
import app.model.Elevations

/** Elevations of surfaces and the top bar. */
object Dimens {
    val surfaceElevation = Elevations.mediumElevation
    val topBarElevation = Elevations.highElevation
}

/** Start padding of the product footer's actions. */
object Dimensions {
    val footerStartPadding = app.model.PaddingValues.mediumPadding.dp
}

object CornerRadii {
    val Medium = 8.dp
}
