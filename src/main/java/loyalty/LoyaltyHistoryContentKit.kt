package loyalty

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.button.AppButton
import app.loyalty.LoyaltyScoreCard
import app.loyalty.UiModel
import app.loyalty.UserLoyalty
import app.ui.text.BodyText
import latam.valnodor.R
import shop.model.LoyaltyLevel

// What LoyaltyHistoryContent calls under names no file declares, written from its calls.

/** The history's score state: the card's. */
typealias HistoryScoreState = UiModel<UserLoyalty>

/**
 * The score card over the history, under the names the content hands it: the name, the member flag, the score, the
 * programme's levels, join, log-in, retry, the modifier and the card's enabled flag.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun HistoryScoreCard(
    title: String?,
    enabled: Boolean?,
    state: HistoryScoreState,
    items: ArrayList<*>,
    onCopyClick: () -> Unit,
    onGoClick: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
) = LoyaltyScoreCard(title, enabled, state, items as ArrayList<LoyaltyLevel>, onCopyClick, onGoClick, onClick, modifier, expanded)

/** The empty history: its message and the way on ([onClick]). */
@Composable
fun EmptyHistory(onClick: () -> Unit) {
    BodyText(stringResource(R.string.loyalty_extract_empty_placeholder_description), Modifier.padding(16.dp))
    AppButton(stringResource(R.string.loyalty_extract_empty_placeholder_button_text), onClick, Modifier.padding(16.dp))
}
