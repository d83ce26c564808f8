/*
 * Shows a phone messaging opt-in checkbox labelled with the number, followed by a hint line
 * indented by sectionSpacing. Nothing renders when phone is null.
 */
package app.basket

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import latam.valnodor.R
import app.ui.checkbox.CheckboxRow
import app.ui.spacing.VerticalSpacer as VerticalGap
import app.ui.text.AppText

@Composable
fun PhoneOptInSection(
    optIn: Boolean,
    phone: String?,
    onPhoneMessagingOptInChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    if (phone != null) {
        Column(modifier) {
            // The checkbox is controlled: it shows optIn and only reports taps through the
            // callback, so the caller must update optIn for the tick to change.
            CheckboxRow(checked = optIn, onCheckedChange = onPhoneMessagingOptInChanged) {
                PhoneOptInLabel(phone)
            }
            VerticalGap(large = true)
            Row {
                Spacer(Modifier.width(sectionSpacing))
                AppText(stringResource(R.string.shipping_screen_whatsapp_change_number))
            }
        }
    }
}

val sectionSpacing = 40.dp
