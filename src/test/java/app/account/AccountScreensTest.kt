package app.account

import android.content.Context
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.account3.AccountSettingsStore
import app.ui.kit.ComposeHost
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import settings.SoundSettingStore
import settings.VibrationSettingStore

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AccountScreensTest {
    @get:Rule(order = 0)
    val host = ComposeHost()

    @get:Rule(order = 1)
    val compose = createComposeRule()

    private fun settingsViewModel(): AccountSettingsViewModel {
        val store = AccountSettingsStore(ApplicationProvider.getApplicationContext<Context>())
        return AccountSettingsViewModel(SettingsPreferences(SoundSettingStore(store), VibrationSettingStore(store)))
    }

    // Job: account settings: vibration switched off is shown, stored, and read back by the next screen.
    @Test
    fun settingsSwitchIsStoredAndReadBack() {
        compose.setContent { AccountSettings(viewModel = settingsViewModel()) }
        compose.onNodeWithTag("settings_vibration").assertIsOn().performClick()
        compose.onNodeWithTag("settings_vibration").assertIsOff()
        compose.onNodeWithText("Desactivado").assertExists()
        compose.waitForIdle()

        val prefs = AccountSettingsStore(ApplicationProvider.getApplicationContext<Context>()).prefs
        assertFalse(prefs.getBoolean("vibrationOption", true))
        val reopened = settingsViewModel()
        compose.waitUntil { !reopened.vibrationEnabled.value }
        compose.onNodeWithTag("settings_sound").assertIsOn()
    }
}
