package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A screen with a fixed [header] above its [content], which scrolls with [scrollState] (the
 * checkout screens share one with their header). Missing altogether; written from its callers.
 */
@Composable
fun ScreenScaffold(
    modifier: Modifier = Modifier,
    scrollState: ScrollState = rememberScaffoldScrollState(),
    header: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(modifier.fillMaxSize()) {
        header()
        Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(scrollState)) {
            content()
        }
    }
}
