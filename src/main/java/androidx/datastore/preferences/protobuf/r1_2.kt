package androidx.datastore.preferences.protobuf

import androidx.compose.runtime.Composable
import app.scroll.UiState

/**
 * The app's state switch (an app helper filed under a library package, see aliases.md): the
 * screens hand it whether data, loading and an error are present, with a slot for each. Missing
 * altogether; written from its callers.
 */
object r1_2 {
    /** Data shows [content] (also while a next page loads); else loading, error or empty shows its slot. */
    @JvmStatic
    @Composable
    fun c(
        hasData: Boolean,
        isLoading: Boolean,
        hasError: Boolean,
        loading: (@Composable () -> Unit)?,
        error: (@Composable () -> Unit)?,
        empty: (@Composable () -> Unit)? = null,
        content: @Composable () -> Unit,
    ) {
        when {
            hasData -> content()
            isLoading -> loading?.invoke()
            hasError -> error?.invoke()
            else -> empty?.invoke()
        }
    }

    /** [c] over a UiState: its data goes to [content]. */
    @JvmStatic
    @Composable
    fun b(
        state: UiState,
        loading: (@Composable () -> Unit)?,
        error: (@Composable () -> Unit)?,
        empty: (@Composable () -> Unit)? = null,
        content: @Composable (Any?) -> Unit,
    ) = c(state.data != null, state.loading, state.error != null, loading, error, empty) { content(state.data) }
}
