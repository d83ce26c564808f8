package buttons

import androidx.compose.material3.SuggestionChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** A chip button: [content] is its label. Missing altogether; written from its callers (the popular searches). */
@Suppress("UNCHECKED_CAST")
@Composable
fun ChipButton(onClick: () -> Unit, content: ComposableLambda, modifier: Modifier = Modifier) {
    SuggestionChip(onClick = onClick, label = content as @Composable () -> Unit, modifier = modifier)
}
