package app.ui3

import androidx.compose.runtime.ProvidableCompositionLocal
import app.snackbar.SnackbarController

/** The screen's snackbar controller (app/snackbar/SnackbarLocals.kt, provided at the root) under the name the screens import. */
val LocalSnackbarController: ProvidableCompositionLocal<SnackbarController>
    get() = app.snackbar.LocalSnackbarController
