package app.snackbar

/** The snackbar controller as the screens' click handlers name it. */
typealias SnackbarDelegate = SnackbarController
