package settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText

/**
 * One settings row with its switch, as ScreenContentLambda3 kind 0 calls it with its composer (declared nowhere; its
 * look is not in the code): the title, its description under it, and the switch, [modifier] on the switch; the row's
 * tap runs [onClick], the switch's change [onCheckedChange]. Written plainly on the kit.
 */
fun SettingsSwitchRow(
    title: String,
    onClick: () -> Unit,
    modifier: Modifier?,
    subtitle: String?,
    checked: Boolean?,
    onCheckedChange: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
) {
    val draw: @Composable () -> Unit = {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                BodyText(title, bold = true)
                subtitle?.let { BodyText(it) }
            }
            Switch(checked = checked == true, onCheckedChange = { onCheckedChange(it) }, modifier = modifier ?: Modifier)
        }
    }
    @Suppress("UNCHECKED_CAST")
    (draw as (Composer, Int) -> Unit)(composer, 0)
}
