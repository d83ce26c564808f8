package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The account settings' body, under the name ToggleSettingsRow calls it (declared nowhere): the code's
 * ScreenContentLambda3 kind 0 (its settings constructor takes the same six values in the same order), the vibration
 * switch, then the sound switch, each with its activated/deactivated description.
 */
@Composable
internal fun ToggleRowContent(
    onToggle: () -> Unit,
    toggleDescription1: String,
    isActive: Boolean,
    onPromotionToggle: () -> Unit,
    toggleDescription2: String,
    isPromotionActive: Boolean,
) {
    ScreenContentLambda3(onToggle, toggleDescription1, isActive, onPromotionToggle, toggleDescription2, isPromotionActive)(Unit, currentComposer, 0)
}
