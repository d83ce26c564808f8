package containers

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** A screen section holding [content]. Missing altogether; written from its callers. */
@Suppress("UNCHECKED_CAST")
@Composable
fun SectionContainer(modifier: Modifier, content: ComposableLambda) {
    Column(modifier) { (content as @Composable () -> Unit)() }
}
