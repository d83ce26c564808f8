package app.snackbar

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.ui.theme.ColorTokens
import app.ui.theme.PaletteColors
import app.ui.theme.SnackbarColors

/**
 * Displays a styled snackbar with a custom message.
 *
 * The container color follows the snackbar type, and the snackbar carries a
 * test tag ("snackbar_<type>") for UI testing purposes.
 *
 * @param snackbarData The data model containing the snackbar message and action
 * @param type The style type of the snackbar (SUCCESS, ERROR, or INFO)
 */
@Composable
fun showSnackbar(snackbarData: SnackbarData, type: SnackbarType, modifier: Modifier = Modifier) {
    // Determine the container color based on snackbar type
    val containerColor = when (type) {
        // The when has no else branch, so adding a SnackbarType value fails to compile until it
        // gets a color here.
        SnackbarType.SUCCESS -> SnackbarColors.success
        SnackbarType.ERROR -> SnackbarColors.error
        SnackbarType.INFO -> SnackbarColors.info
    }

    // Create a test tag for automated UI testing
    val semanticsTag = modifier.testTag("snackbar_${type.name.lowercase()}")

    // Display the styled snackbar with appropriate colors for text and actions
    Snackbar(
        snackbarData = snackbarData,
        modifier = semanticsTag,
        containerColor = containerColor,
        contentColor = ColorTokens.onSnackbar,
        actionColor = PaletteColors.inkColor,
        dismissActionContentColor = PaletteColors.inkColor
    )
}

/**
 * Host component that manages the display of snackbars.
 *
 * Snackbars are kept clear of the safe drawing insets and get an extra
 * 40dp of bottom padding.
 */
@Composable
fun snackbarHost(snackbarHostState: SnackbarHostState, modifier: Modifier = Modifier) {
    // Bottom spacing is the safe-drawing inset plus 40dp. For example, a 24dp navigation bar inset
    // gives 64dp.
    SnackbarHost(
        hostState = snackbarHostState,
        modifier = modifier
            .windowInsetsPadding(WindowInsets.safeDrawing)
            .padding(bottom = 40.dp)
    ) { snackbarData ->
        // Style each snackbar according to the type carried by its visuals
        val visuals = snackbarData.visuals as CustomSnackbarVisuals
        // Every snackbar posted to this host must carry CustomSnackbarVisuals. Plain
        // SnackbarVisuals would make this cast throw.
        showSnackbar(snackbarData, visuals.type)
    }
}
