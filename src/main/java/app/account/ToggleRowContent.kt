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
import app.ui.text.BodyText
import app.ui.text.TitleText
import latam.valnodor.R

/**
 * The account settings' body (ToggleSettingsRow's): the vibration and the sound switch, each with
 * its activated/deactivated description. Written from its caller.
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
    TitleText(stringResource(R.string.account_settings_screen_header))
    SettingsToggleRow(stringResource(R.string.account_settings_screen_vibration), toggleDescription1, isActive, onToggle, "settings_vibration")
    SettingsToggleRow(stringResource(R.string.account_settings_screen_sound), toggleDescription2, isPromotionActive, onPromotionToggle, "settings_sound")
}

@Composable
private fun SettingsToggleRow(title: String, description: String, checked: Boolean, onToggle: () -> Unit, tag: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            BodyText(title, bold = true)
            BodyText(description)
        }
        Switch(checked = checked, onCheckedChange = { onToggle() }, modifier = Modifier.testTag(tag))
    }
}
