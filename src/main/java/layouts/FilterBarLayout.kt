/*
 * Lays out the filter bar's items in a single horizontally scrolling Row, spaced by Dimens.gap and
 * tagged filter_bar for UI tests. The scroll position is remembered across recompositions.
 */
package layouts

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.model.Dimens

/** The filter bar: its items in one scrolling row (written from its call). */
@Composable
fun FilterBarLayout(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // The caller's modifier comes first in the chain, so its size and padding apply outside the
    // scroll.
    Row(
        modifier.horizontalScroll(rememberScrollState()).testTag("filter_bar"),
        horizontalArrangement = Arrangement.spacedBy(Dimens.gap),
        content = content,
    )
}
