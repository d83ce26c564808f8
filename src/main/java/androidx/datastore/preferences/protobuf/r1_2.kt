package androidx.datastore.preferences.protobuf

import androidx.compose.runtime.Composable
import app.scroll.UiState
import shop.model.AppResult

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
        error: (@Composable () -> Unit)? = null,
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

    /** A UiState's body: loading, the error, its data handed to [content], or [empty] when it has none. */
    @JvmStatic
    @Composable
    fun b(
        state: UiState,
        loading: @Composable () -> Unit,
        error: (@Composable () -> Unit)?,
        empty: @Composable () -> Unit = {},
        content: @Composable (Any?) -> Unit,
    ) {
        val data = state.data
        when {
            state.loading -> loading()
            state.error != null -> error?.invoke()
            data != null -> content(data)
            else -> empty()
        }
    }

    /** The same for an AppResult. */
    @JvmStatic
    @Composable
    fun b(
        state: AppResult,
        loading: @Composable () -> Unit,
        error: @Composable () -> Unit,
        empty: @Composable () -> Unit = {},
        content: @Composable (Any?) -> Unit,
    ) = b(UiState(state.data, state.error, state.loading), loading, error, empty, content)
}
