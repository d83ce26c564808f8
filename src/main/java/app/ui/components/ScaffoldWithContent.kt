package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A screen's [content] with its [primaryActionContent] kept at the bottom. Missing altogether; written from its caller. */
@Composable
fun ScaffoldWithContent(
    modifier: Modifier = Modifier,
    primaryActionContent: @Composable () -> Unit = {},
    content: @Composable () -> Unit,
) {
    Scaffold(modifier, bottomBar = primaryActionContent) { padding ->
        Box(Modifier.padding(padding)) { content() }
    }
}
