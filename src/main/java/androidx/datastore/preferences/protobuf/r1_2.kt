package androidx.datastore.preferences.protobuf

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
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

    /**
     * A UiState's body: loading, the error, or its data handed to [content] with the [footer] under it (the addresses'
     * "add address" button) when one is given.
     */
    @JvmStatic
    @Composable
    fun b(
        state: UiState,
        loading: @Composable () -> Unit,
        error: (@Composable () -> Unit)?,
        footer: (@Composable () -> Unit)? = null,
        content: @Composable (Any?) -> Unit,
    ) {
        val data = state.data
        when {
            state.loading -> loading()
            state.error != null -> error?.invoke()
            data != null -> if (footer == null) content(data) else Column { Box(Modifier.weight(1f)) { content(data) }; footer() }
        }
    }

    /** The same for an AppResult. */
    @JvmStatic
    @Composable
    fun b(
        state: AppResult,
        loading: @Composable () -> Unit,
        error: @Composable () -> Unit,
        footer: (@Composable () -> Unit)? = null,
        content: @Composable (Any?) -> Unit,
    ) = b(UiState(state.data, state.error, state.loading), loading, error, footer, content)
}
