package app.ui.spacing

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The kit's spacing steps: small 4dp, compact 8dp, regular 16dp, large 24dp. */
object Spacing {
    val small: Dp = 4.dp
    val compact: Dp = 8.dp
    val regular: Dp = 16.dp
    val large: Dp = 24.dp

    fun of(compact: Boolean, large: Boolean, small: Boolean = false): Dp = when {
        large -> this.large
        small -> this.small
        compact -> this.compact
        else -> regular
    }
}

/** A vertical gap between stacked items. */
@Composable
fun VerticalSpacer(large: Boolean = false, compact: Boolean = false, modifier: Modifier = Modifier, small: Boolean = false) {
    Spacer(modifier.height(Spacing.of(compact, large, small)))
}

/** A horizontal gap between items in a row. */
@Composable
fun HorizontalSpacer(compact: Boolean = false, large: Boolean = false, modifier: Modifier = Modifier, small: Boolean = false) {
    Spacer(modifier.width(Spacing.of(compact, large, small)))
}

/** A full-width gap between the sections of a screen: regular, or large. */
@Composable
fun SpacedBox(large: Boolean = false, modifier: Modifier = Modifier) {
    Spacer(modifier.fillMaxWidth().height(if (large) Spacing.large else Spacing.regular))
}
