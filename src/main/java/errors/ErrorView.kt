package errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.placeholder.ErrorPlaceholder

/** A section's load error: the error placeholder util2's AppUtils names with its default text, under the name the screens import. */
@Composable
fun ErrorView(modifier: Modifier = Modifier) = ErrorPlaceholder(null, null, modifier)
