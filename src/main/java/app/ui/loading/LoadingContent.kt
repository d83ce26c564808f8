/*
 * Overlays or replaces content with a circular progress indicator that carries the
 * "loading_indicator" test tag, the same tag SubmitButton's spinner uses.
 */
package app.ui.loading

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Draws [content] and, while [isLoading], a progress indicator centred over it. */
@Composable
fun LoadingContent(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Box(modifier) {
        // Content stays composed while loading, so its state survives, and the indicator drawn
        // after it lies on top.
        content()
        if (isLoading) {
            LoadingIndicator(Modifier.align(Alignment.Center))
        }
    }
}

/** A full-size loading state. */
@Composable
fun LoadingScreen(modifier: Modifier = Modifier) {
    // Fills its parent and centres the indicator, for screens with nothing yet to show.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingIndicator()
    }
}

@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(modifier.testTag("loading_indicator"))
}
