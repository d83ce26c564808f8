package app.snackbar

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The screen's snackbar controller, provided by the root composable around the app's content.
 */
val LocalSnackbarController: ProvidableCompositionLocal<SnackbarController> =
    staticCompositionLocalOf { error("No SnackbarController provided") }

object SnackbarLocals {
    @JvmStatic
    val localSnackbarController: ProvidableCompositionLocal<SnackbarController>
        get() = LocalSnackbarController
}
