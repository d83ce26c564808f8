package components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable

/** The scroll state that a ScreenScaffold's content and header share. */
@Composable
fun rememberScaffoldScrollState(): ScrollState = rememberScrollState()
