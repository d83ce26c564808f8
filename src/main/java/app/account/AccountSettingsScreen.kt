package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.text.BodyText
import app.ui.text.TitleText
import latam.valnodor.R

/**
 * The account settings screen (account_settings_screen): vibration and sound, each a switch with
 * its activated/deactivated description (the lowered drawing, ScreenContentLambda3 kind 0, stays
 * out of the build).
 */
@Composable
fun AccountSettings(
    modifier: Modifier = Modifier,
    viewModel: AccountSettingsViewModel = hiltViewModel(),
) {
    Column(modifier.padding(16.dp)) {
        TitleText(stringResource(R.string.account_settings_screen_header))
        SettingsToggleRow(
            title = stringResource(R.string.account_settings_screen_vibration),
            checked = viewModel.vibrationEnabled.value,
            onToggle = viewModel::toggleVibrationOption,
            tag = "settings_vibration",
        )
        SettingsToggleRow(
            title = stringResource(R.string.account_settings_screen_sound),
            checked = viewModel.soundEnabled.value,
            onToggle = viewModel::toggleSoundOption,
            tag = "settings_sound",
        )
    }
}

@Composable
private fun SettingsToggleRow(title: String, checked: Boolean, onToggle: () -> Unit, tag: String) {
    val description = if (checked) {
        stringResource(R.string.account_settings_screen_activated_description)
    } else {
        stringResource(R.string.account_settings_screen_deactivated_description)
    }
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            BodyText(title, bold = true)
            BodyText(description)
        }
        Switch(checked = checked, onCheckedChange = { onToggle() }, modifier = Modifier.testTag(tag))
    }
}
