package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.scroll.UiState
import shop.model.AppError

/*
 * The app's outlined helpers, moved here from ComposeSupport.kt (left out: its other helpers are
 * Play services, Firebase encoder and dotLottie internals). The callers name them on an object,
 * ComposeSupport, and on several other names (see the typealiases at the end).
 *
 * The UiState helpers take Kotlin's default-argument mask: bit 0 data, bit 1 error, bit 2 loading;
 * a set bit means "the default" (empty for a new state, the old value for a copy).
 */

/** A new UiState in a MutableState; with no arguments, or mask 7, the empty idle state. */
fun <T> wrapInState(data: Any? = null, error: AppError? = null, loading: Boolean = false, mask: Int = 7): MutableState<T> {
    @Suppress("UNCHECKED_CAST")
    return mutableStateOf(newUiState(data, error, loading, mask)) as MutableState<T>
}

private fun newUiState(data: Any?, error: AppError?, loading: Boolean, mask: Int): UiState = UiState(
    if (mask and 1 != 0) null else data,
    if (mask and 2 != 0) null else error,
    if (mask and 4 != 0) false else loading,
)

private fun copyUiState(state: UiState, data: Any?, error: AppError?, loading: Boolean, mask: Int): UiState = state.copy(
    data = if (mask and 1 != 0) state.data else data,
    error = if (mask and 2 != 0) state.error else error,
    loading = if (mask and 4 != 0) state.loading else loading,
)

object ComposeSupport {
    /**
     * The body of a layout node's "set the composite key hash" step (run on insertion, or when the
     * remembered hash differs): remember the key, then apply the hash to the node (the setter is
     * ComposeUiNode.SetCompositeKeyHash).
     */
    @JvmStatic
    fun <N> updateNodeWithKey(key: Int, composer: Composer, hash: Int, setter: N.(Int) -> Unit) {
        composer.updateRememberedValue(key)
        composer.apply(hash, setter)
    }

    @JvmStatic
    fun <N> applyKeyHash(key: Int, composer: Composer, hash: Int, setter: N.(Int) -> Unit) =
        updateNodeWithKey(key, composer, hash, setter)

    @JvmStatic
    fun <N> applyCompositeKeyHash(key: Int, composer: Composer, hash: Int, setter: N.(Int) -> Unit) =
        updateNodeWithKey(key, composer, hash, setter)

    @JvmStatic
    fun <N> updateCompositeKeyHash(key: Int, composer: Composer, hash: Int, setter: N.(Int) -> Unit) =
        updateNodeWithKey(key, composer, hash, setter)

    @JvmStatic
    fun <N> setCompositeKeyHash(key: Int, composer: Composer, hash: Int, setter: N.(Int) -> Unit) =
        updateNodeWithKey(key, composer, hash, setter)

    @JvmStatic
    fun <N> updateKeyHash(key: Int, composer: Composer, hash: Int, setter: N.(Int) -> Unit) =
        updateNodeWithKey(key, composer, hash, setter)

    @JvmStatic
    fun <N> updateKey(key: Int, composer: Composer, hash: Int, setter: N.(Int) -> Unit) =
        updateNodeWithKey(key, composer, hash, setter)

    @JvmStatic
    fun <N> apply(key: Int, composer: Composer, hash: Int, setter: N.(Int) -> Unit) =
        updateNodeWithKey(key, composer, hash, setter)

    /** A MutableState holding a new UiState (mask 7: the empty idle state). */
    @JvmStatic
    fun <T> wrapInState(data: Any? = null, error: AppError? = null, loading: Boolean = false, mask: Int = 7): MutableState<T> =
        unnamed.wrapInState(data, error, loading, mask)

    @JvmStatic
    fun uiStateOf(data: Any?, error: AppError?, loading: Boolean, mask: Int): MutableState<UiState> =
        wrapInState(data, error, loading, mask)

    @JvmStatic
    fun stateOf(data: Any?, error: AppError?, loading: Boolean, mask: Int): MutableState<UiState> =
        wrapInState(data, error, loading, mask)

    @JvmStatic
    fun <T> create(data: Any?, error: AppError?, loading: Boolean, mask: Int): MutableState<T> =
        wrapInState(data, error, loading, mask)

    /** A copy of [state] (mask bits as above). */
    @JvmStatic
    fun create(state: UiState, data: Any?, error: AppError?, loading: Boolean, mask: Int): UiState =
        copyUiState(state, data, error, loading, mask)

    /** A copy of [state]; mask 3 keeps its data and error and sets loading. */
    @JvmStatic
    fun copyState(
        state: UiState,
        data: Any? = null,
        error: AppError? = null,
        loading: Boolean = false,
        mask: Int = 3,
    ): UiState = copyUiState(state, data, error, loading, mask)

    @JvmStatic
    fun copy(state: UiState, data: Any?, error: AppError?, loading: Boolean, mask: Int): UiState =
        copyUiState(state, data, error, loading, mask)

    @JvmStatic
    fun buildUiState(state: UiState, data: Any?, error: AppError?, loading: Boolean, mask: Int): UiState =
        copyUiState(state, data, error, loading, mask)

    /** [prefix] followed by [value] (a class prints as "class a.b.C"). */
    @JvmStatic
    fun describe(value: Any?, prefix: String): String = StringBuilder(prefix).append(value).toString()

    @JvmStatic
    fun concat(first: String, second: Any?): String = StringBuilder(first).append(second).toString()

    @JvmStatic
    fun concat(first: String, second: Any?, third: String): String =
        StringBuilder(first).append(second).append(third).toString()

    @JvmStatic
    fun concatStrings(first: String, second: String): String = first + second
}

// Other names the callers give the same helpers.
typealias NodeHelpers = ComposeSupport
typealias LayoutHelpers = ComposeSupport
typealias ComposeOutlines = ComposeSupport
typealias ComposeOutline = ComposeSupport
typealias NodeUpdates = ComposeSupport
typealias KeyHashes = ComposeSupport
typealias KeyHashUpdater = ComposeSupport
typealias CompositionHelpers = ComposeSupport
typealias CompositeKeyUtils = ComposeSupport
typealias ComposeNodeHelpers = ComposeSupport
typealias ComposeHelpers = ComposeSupport
typealias UiStateFactory = ComposeSupport
typealias StateFactory = ComposeSupport
