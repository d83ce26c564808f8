/*
 * Material 3 snackbar visuals extended with a SnackbarType and an optional offset. The host reads
 * these back by casting the visuals to this class.
 */
package app.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

data class CustomSnackbarVisuals(
    override val message: String,
    override val actionLabel: String? = null,
    override val withDismissAction: Boolean = false,
    override val duration: SnackbarDuration = SnackbarDuration.Short,
    val type: SnackbarType,
    val offset: Int? = null
) : SnackbarVisuals
