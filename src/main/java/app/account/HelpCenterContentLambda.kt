/*
 * Composes the help-center body as a padded column. It shows a contact card, an FAQ row, a large
 * gap and an action button, then a section built by r1_2.b from sectionState, helpSectionTitle, a
 * header lambda and an options lambda. Every click handler, setting item and change callback comes
 * in through the constructor, so the class holds no state of its own.
 */
package app.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.datastore.preferences.protobuf.r1_2
import app.model.SettingItem
import app.ui.components.ExpandableState
import app.ui.components.VerticalSpacer
import app.ui.modifier.screenPadding
import latam.valnodor.R

/**
 * Each SettingItem is paired with its own change callback of type (Any?) -> Unit. They are passed
 * on in this order to HelpCenterOptionsLambda.
 */
internal class AccountHelpContentLambda(private val onContactClick: () -> Unit, private val onFaqClick: () -> Unit, private val onBackClick: () -> Unit, private val sectionState: ExpandableState, private val onSignOutClick: () -> Unit, private val firstOption: SettingItem, private val onFirstOptionChange: (Any?) -> Unit, private val secondOption: SettingItem, private val onSecondOptionChange: (Any?) -> Unit, private val thirdOption: SettingItem, private val onThirdOptionChange: (Any?) -> Unit) {
    @Composable
    operator fun invoke(
        scope: ColumnScope,
    ) {
        Column(modifier = Modifier.screenPadding(false)) {
            VerticalSpacer()
            HelpCenterContactCard(onClick = onContactClick)
            HelpCenterItem(
                text = stringResource(R.string.help_center_screen_faq),
                iconRes = R.drawable.ic_round_question_mark,
                trailingIconRes = R.drawable.ic_chevron_right,
                onClick = onFaqClick,
            )
            VerticalSpacer(large = true)
            AccountActionButton(onClick = onBackClick)
            // sectionState goes both to r1_2.b and to HelpCenterOptionsLambda, so both read the
            // same ExpandableState object. The header lambda is built with selector 1 and
            // onSignOutClick.
            r1_2.b(
                sectionState,
                helpSectionTitle,
                { HelpCenterHeaderLambda(1, onSignOutClick)() },
            ) {
                HelpCenterOptionsLambda(
                    firstOption,
                    onFirstOptionChange,
                    secondOption,
                    onSecondOptionChange,
                    thirdOption,
                    onThirdOptionChange,
                    sectionState,
                )()
            }
        }
    }
}
