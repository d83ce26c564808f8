/*
 * Draws one dot per page in a row spaced by Dimens.gap, white or ink by background, and fades
 * every dot except the current page's.
 */
package ua

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.Dimens
import app.ui.theme.BrandColors
import app.ui.theme.PaletteColors

/** A pager's page dots, [currentPage]'s filled; [light] draws them for a dark background. */
@Composable
fun PagerIndicator(currentPage: Int, pageCount: Int, light: Boolean, modifier: Modifier?) {
    val color = if (light) BrandColors.whiteColor else PaletteColors.inkColor
    Row(modifier ?: Modifier, horizontalArrangement = Arrangement.spacedBy(Dimens.gap)) {
        // A currentPage outside 0 until pageCount leaves every dot faded, and a pageCount of zero
        // or less draws nothing.
        repeat(pageCount) { page ->
            Box(Modifier.size(8.dp).background(if (page == currentPage) color else color.copy(alpha = 0.3f), CircleShape))
        }
    }
}
