/*
 * Reads soundOption when kind is 0, or vibrationOption for any other kind, from the matching
 * store's preferences and writes it into the owner's soundEnabled or vibrationEnabled. A key that
 * was never saved reads as true, and the scope argument is unused.
 */
package app.account

import kotlinx.coroutines.CoroutineScope
import settings.SoundSettingStore
import settings.VibrationSettingStore

/** Loads the stored sound option (kind 0) or vibration option into the owner's state. */
class SoundSettingLoader(
    val owner: AccountSettingsViewModel,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) {
            val enabled = (owner.preferences.sound as SoundSettingStore).storage.prefs.getBoolean("soundOption", true)
            owner.soundEnabled.value = enabled
        } else {
            val enabled = (owner.preferences.vibration as VibrationSettingStore).storage.prefs.getBoolean("vibrationOption", true)
            owner.vibrationEnabled.value = enabled
        }
    }
}
