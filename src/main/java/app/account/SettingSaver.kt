/*
 * Writes value under the key soundOption when kind is 0 and under vibrationOption for any other
 * kind, the same keys SoundSettingLoader reads back; the coroutine scope argument is unused.
 */
package app.account

import kotlinx.coroutines.CoroutineScope
import settings.SoundSettingStore
import settings.VibrationSettingStore

/** Stores [value] as the sound option (kind 0) or the vibration option. */
class SettingSaver(
    val owner: AccountSettingsViewModel,
    val value: Boolean,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 0) (owner.preferences.sound as SoundSettingStore).storage.saveBoolean("soundOption", value)
        else (owner.preferences.vibration as VibrationSettingStore).storage.saveBoolean("vibrationOption", value)
    }
}
