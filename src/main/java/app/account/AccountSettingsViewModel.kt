package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class AccountSettingsViewModel(
    val accountSettingsRepository: SettingsPreferences
) : ViewModel() {
    val _loading: MutableState<Boolean>
    val _saving: MutableState<Boolean>

    init {
        val initial = true
        _loading = mutableStateOf(initial)
        _saving = mutableStateOf(initial)
        // Both loaders are started when the view model is built, mode 1 before mode 0. _loading
        // and _saving are both true until then.
        viewModelScope.launch(block = SoundSettingLoader(this, 1))
        viewModelScope.launch(block = SoundSettingLoader(this, 0))
    }

    // The settings screen's names for the same view model (it also stands as SettingsViewModel):
    // the loaders and savers read the two stores through preferences, kind 0 being the sound
    // option and kind 1 the vibration option.
    val preferences: SettingsPreferences
        get() = accountSettingsRepository

    val soundEnabled: MutableState<Boolean>
        get() = _loading

    val vibrationEnabled: MutableState<Boolean>
        get() = _saving

    fun toggleVibrationOption() {
        // The toggled value is shown in state before the save starts, and the saver gets this
        // captured value even if the state flips again meanwhile.
        val newState = !vibrationEnabled.value
        vibrationEnabled.value = newState
        viewModelScope.launch(block = SettingSaver(this, newState, 1))
    }

    fun toggleSoundOption() {
        val newState = !soundEnabled.value
        soundEnabled.value = newState
        viewModelScope.launch(block = SettingSaver(this, newState, 0))
    }
}

/** The two option stores of the account settings. */
class SettingsPreferences(val sound: settings.SoundSettingStore, val vibration: settings.VibrationSettingStore)
