package app.snackbar

import androidx.compose.runtime.ProvidableCompositionLocal

/** The snackbar controller's composition local (SnackbarDefaults.scope) under the names the screens and the root import. */
val LocalSnackbarController: ProvidableCompositionLocal<SnackbarController>
    get() = SnackbarDefaults.scope

object SnackbarLocals {
    @JvmStatic
    val localSnackbarController: ProvidableCompositionLocal<SnackbarController>
        get() = SnackbarDefaults.scope
}
