package app.account

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.model.SettingItem
import app.ui.components.ExpandableState
import app.ui.components.SectionDivider
import app.ui.layout.screenPadding
import app.ui.text.BodyText
import latam.valnodor.R
import shop.model.ContactInfo
import shop.model.TitleDescription

// The help centre's pieces that HelpCenterContentLambda.kt calls, missing altogether; written from their calls and the
// lowered drawing of the same body (ScreenContentLambda.java's case 0, ContactMethodSelection.java).

/** The help centre's loading slot. */
internal val helpSectionTitle: @Composable () -> Unit = { CircularProgressIndicator() }

/** A row of the help centre: its icon and text, a chevron or (for a page outside) an up-right arrow. */
@Composable
internal fun HelpCenterItem(text: String, @DrawableRes iconRes: Int, @DrawableRes trailingIconRes: Int, onClick: () -> Unit) =
    NavigationRow(text, iconRes, onClick, Modifier.testTag("help_center_item"), opensInBrowser = trailingIconRes == R.drawable.ic_arrow_up_right)

/** The card on top of the help centre: the exchanges-and-returns policy. */
@Composable
internal fun HelpCenterContactCard(onClick: () -> Unit) =
    HelpCenterItem(stringResource(R.string.help_center_screen_exchange_and_returns), R.drawable.ic_page, R.drawable.ic_chevron_right, onClick)

/** The help centre's button back to the account. */
@Composable
internal fun AccountActionButton(onClick: () -> Unit) =
    app.button.AppButton(stringResource(R.string.help_center_screen_back), onClick, style = app.ui.button.ButtonStyle.Secondary, fullWidth = true)

/** The help centre's error slot (kind 1): the retry. */
internal class HelpCenterHeaderLambda(private val kind: Int, private val onClick: () -> Unit) {
    @Composable
    operator fun invoke() = ClickableButton(onClick)
}

/**
 * The contact channels, each opening its app with the channel's value (WhatsApp, e-mail, phone; a missing one isn't
 * drawn), then the working hours of the loaded [state].
 */
internal class HelpCenterOptionsLambda(
    private val whatsapp: SettingItem,
    private val onWhatsapp: (Any?) -> Unit,
    private val email: SettingItem,
    private val onEmail: (Any?) -> Unit,
    private val phone: SettingItem,
    private val onPhone: (Any?) -> Unit,
    private val state: ExpandableState,
) {
    @Composable
    operator fun invoke() {
        Column {
            listOf(Triple(whatsapp, onWhatsapp, R.string.help_center_screen_whatsapp to R.drawable.ic_whatsapp),
                Triple(email, onEmail, R.string.help_center_screen_email to R.drawable.ic_email),
                Triple(phone, onPhone, R.string.help_center_screen_phone to R.drawable.ic_phone),
            ).forEach { (method, onSelect, look) ->
                if (method != null) {
                    NavigationRow(stringResource(look.first), look.second, { onSelect(method.value) }, opensInBrowser = true)
                    SectionDivider()
                }
            }
            (state.data as ContactInfo?)?.let { WorkingHoursSection(it.workingHours, Modifier.screenPadding(false)) }
        }
    }
}

/** The working hours: each title over its hours. */
@Composable
internal fun WorkingHoursSection(hours: List<TitleDescription>, modifier: Modifier = Modifier) = Column(modifier) {
    hours.forEach {
        BodyText(it.title, bold = true)
        BodyText(it.description)
    }
}
