package app.snackbar

import androidx.compose.runtime.ProvidableCompositionLocal

/** The screen's snackbar controller (app/snackbar/SnackbarLocals.kt, provided at the root) under the name the screens import. */
val LocalSnackbar: ProvidableCompositionLocal<SnackbarController>
    get() = app.snackbar.LocalSnackbarController
