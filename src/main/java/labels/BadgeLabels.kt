/*
 * Draws a badge as coloured text on a rounded 4 dp background, padded 8 by 2 dp and tagged
 * product_card_badge for tests.
 */
package labels

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.actions.ColoredText
import app.badge.BadgeColors
import badge.BadgePalette

/** The product cell's badge: its text on the badge colour ([highlighted] or the given [colors]). */
object BadgeLabels {
    @Composable
    fun Badge(text: String, highlighted: Boolean = false, colors: BadgeColors = BadgePalette.secondary, maxLines: Int = Int.MAX_VALUE) {
        // highlighted takes precedence, so when it is true any colors passed in are ignored and
        // BadgePalette.highlighted is used.
        val palette = if (highlighted) BadgePalette.highlighted else colors
        // maxLines defaults to Int.MAX_VALUE, so the text wraps freely unless a caller caps it.
        ColoredText(
            text = text,
            modifier = Modifier.background(palette.backgroundColor, RoundedCornerShape(4.dp)).padding(horizontal = 8.dp, vertical = 2.dp)
                .testTag("product_card_badge"),
            textColor = palette.textColor,
            maxLines = maxLines,
        )
    }
}
