package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.loyalty.paddedModifier
import app.scroll.UiState
import app.ui.spacing.VerticalSpacer
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.TitleText
import components.SectionScaffold
import latam.valnodor.R
import shop.model.LoyaltyScore

/**
 * My account's body (the code's AccountMenuContent, MyAccountScreen's content, in source form): an optional profile
 * header followed by four fixed action rows.
 */
@Composable
internal fun AccountMenuContent(
    showSection: Boolean,
    userName: String?,
    user: UiState,
    flagged: Boolean?,
    onEdit: () -> Unit,
    onHelp: () -> Unit,
    onMyData: () -> Unit,
    onChangePassword: () -> Unit,
    onAddress: () -> Unit,
    onCreditCards: () -> Unit,
    navigator: MutableState<Boolean>,
) {
    // The header needs both showSection and a non-null name.
    if (showSection && userName != null) {
        VerticalSpacer(large = true)
        // Only onEdit is a key: a new navigator does not rebuild the stored action.
        val editAction = remember(onEdit) { EditProfileAction(onEdit, navigator) }
        ProfileHeader(userName, flagged, user, user.loading, editAction, onHelp, Modifier.paddedModifier(false))
        VerticalSpacer(large = true)
    }
    // These four rows always appear in this order, whether or not the header is shown.
    AccountActionsList(stringResource(R.string.my_account_screen_my_data), onMyData, Modifier.testTag("my_account_data"))
    AccountActionsList(stringResource(R.string.my_account_screen_change_password), onChangePassword,
        Modifier.testTag("my_account_change_password"))
    AccountActionsList(stringResource(R.string.my_account_screen_address), onAddress, Modifier.testTag("my_account_addresses"))
    AccountActionsList(stringResource(R.string.my_account_screen_credit_cards), onCreditCards, Modifier.testTag("my_account_credit_cards"))
}

/**
 * The header's edit action (declared nowhere; written from its one call): the edit callback runs; the state it is
 * handed is not read by anything the code shows.
 */
internal class EditProfileAction(private val onEdit: () -> Unit, @Suppress("unused") private val navigator: MutableState<Boolean>) : () -> Unit {
    override fun invoke() = onEdit()
}

/**
 * My account's profile header (declared nowhere; its look is not in the code): the customer's name, and for a member
 * her level and points; a tap on the name edits the profile. Written plainly on the kit.
 */
@Composable
internal fun ProfileHeader(
    name: String,
    isMember: Boolean?,
    loyaltyState: UiState,
    loading: Boolean,
    onEdit: () -> Unit,
    @Suppress("UNUSED_PARAMETER") onHelp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth()) {
        SectionScaffold(onClick = onEdit, suffixIcon = R.drawable.ic_chevron_right) { TitleText(name) }
        val score = loyaltyState.data as? LoyaltyScore
        if (isMember == true && score != null && !loading) CaptionText(score.level.name + " · " + score.score)
    }
}

/** One of my account's rows (declared nowhere; its look is not in the code): its text and a chevron. */
@Composable
internal fun AccountActionsList(title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    SectionScaffold(onClick = onClick, modifier = modifier, suffixIcon = R.drawable.ic_chevron_right) { BodyText(title) }
}
