package app.snackbar

import androidx.compose.runtime.ProvidableCompositionLocal

/** The snackbar controller's composition local (SnackbarDefaults.scope, provided at the root) under the name the screens import. */
val LocalSnackbarContainer: ProvidableCompositionLocal<SnackbarController>
    get() = app.snackbar.SnackbarDefaults.scope
