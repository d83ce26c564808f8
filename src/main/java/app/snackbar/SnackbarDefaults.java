package app.snackbar;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SnackbarDefaults {
    /**
     * One instance, built when the class loads, shared by every caller.
     */
    public static final ProvidableCompositionLocal<SnackbarController> scope =
            CompositionLocalKt.staticCompositionLocalOf(() -> {
                // The root composable provides the controller; a screen drawn outside it has none.
                throw new IllegalStateException("No SnackbarController provided");
            });
}
