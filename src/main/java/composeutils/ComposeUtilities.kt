package composeutils

import androidx.compose.runtime.Composable
import app.ui.spacing.HorizontalSpacer
import app.ui.spacing.VerticalSpacer

/** The spacers the product cell calls (regular, or compact), over the kit's spacers. */
object ComposeUtilities {
    @Composable
    fun VerticalSpace(compact: Boolean = false) = VerticalSpacer(compact = compact)

    @Composable
    fun HorizontalSpace(compact: Boolean = false) = HorizontalSpacer(compact = compact)
}
