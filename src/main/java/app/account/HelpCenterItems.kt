package app.account

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.ui.components.SectionDivider
import app.ui.text.BodyText
import latam.valnodor.R
import shop.model.TitleDescription

// The help centre's pieces that HelpCenterContentLambda.kt calls, missing altogether; written from their calls and the
// lowered drawing of the same body (HelpCenterOptionsLambda.java, ScreenContentLambda.java's case 0).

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

/** Draws the code's channels content (HelpCenterOptionsLambda.java, lowered) where HelpCenterContentLambda calls it. */
@Composable
internal operator fun HelpCenterOptionsLambda.invoke() {
    invoke(currentComposer, 0)
}

/**
 * The line under a channel and after the channels (the lowered content's ComposeUtilities.divider, declared nowhere);
 * what its flag changes is not in the code: both draw the kit's line.
 */
@Composable
internal fun helpDivider(flag: Boolean) = SectionDivider()

/** The working hours: each title over its hours. */
@Composable
internal fun WorkingHoursSection(hours: List<TitleDescription>, modifier: Modifier = Modifier) = Column(modifier) {
    hours.forEach {
        BodyText(it.title, bold = true)
        BodyText(it.description)
    }
}
