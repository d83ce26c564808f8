package app.account

import androidx.compose.foundation.clickable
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
import latam.valnodor.R

/**
 * The account settings' body, under the name ToggleSettingsRow calls it: the code's ScreenContentLambda3 kind 0 (the
 * scaffold's content, left out of the build with that file's other kinds) in source form: the vibration switch, then
 * the sound switch, each with its activated/deactivated description; the row's tap and the switch's change both run
 * its click.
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
    SettingsSwitchRow(stringResource(R.string.account_settings_screen_vibration), onToggle, Modifier.testTag("settings_vibration"),
        toggleDescription1, isActive, { onToggle() })
    SettingsSwitchRow(stringResource(R.string.account_settings_screen_sound), onPromotionToggle, Modifier.testTag("settings_sound"),
        toggleDescription2, isPromotionActive, { onPromotionToggle() })
}

/**
 * One settings row with its switch (declared nowhere; its look is not in the code): the title, its description under it,
 * and the switch, [modifier] on the switch. Written plainly on the kit.
 */
@Composable
private fun SettingsSwitchRow(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
    subtitle: String?,
    checked: Boolean?,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            BodyText(title, bold = true)
            subtitle?.let { BodyText(it) }
        }
        Switch(checked = checked == true, onCheckedChange = onCheckedChange, modifier = modifier)
    }
}
