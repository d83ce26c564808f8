package snackbar

import androidx.compose.runtime.ProvidableCompositionLocal
import app.snackbar.SnackbarController

/** The snackbar controller's composition local (SnackbarDefaults.scope, provided at the root) under the name the screens import. */
val LocalSnackbarController: ProvidableCompositionLocal<SnackbarController>
    get() = app.snackbar.SnackbarDefaults.scope
