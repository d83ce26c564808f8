/*
 * Splits a screen into a vertically scrolling area and an optional fixed footer. Only the content
 * scrolls, while bottomContent stays pinned below it.
 */
package layouts

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen's content in one column that scrolls vertically, above an optional fixed bottom. */
@Composable
fun ScrollableContent(
    modifier: Modifier = Modifier,
    bottomContent: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(modifier.fillMaxSize()) {
        // weight(1f) gives this column all the height the footer leaves, so the footer is never
        // pushed off screen.
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(rememberScrollState()), content = content)
        // The footer is measured at its natural height before the weighted column. When it is
        // null, the scrolling column fills the whole screen.
        bottomContent?.invoke(this)
    }
}
