package app.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.scroll.UiState
import app.ui.text.CaptionText
import app.ui.text.TitleText
import shop.model.LoyaltyScore

/**
 * The signed-in customer's header at the top of the account menu (the account's MyAccountContent calls it; declared
 * nowhere, its look is not in the code): the name (a tap on it runs the header's action), and for a member of the programme her level
 * and points, which open the programme. Written plainly on the kit.
 */
object AccountHeader {
    @Composable
    fun header(
        userName: String,
        isMember: Boolean?,
        loyaltyState: UiState,
        onHeaderClick: () -> Unit,
        onLoyaltyClick: () -> Unit,
        showLoyalty: Boolean,
        modifier: Modifier = Modifier,
    ) {
        Column(modifier.fillMaxWidth().padding(vertical = 16.dp)) {
            TitleText(userName, Modifier.clickable(onClick = onHeaderClick).testTag("account_user_name"))
            val score = loyaltyState.data as? LoyaltyScore
            if (showLoyalty && isMember == true && score != null) {
                CaptionText(score.level.name + " · " + score.score,
                    Modifier.clickable(onClick = onLoyaltyClick).testTag("account_loyalty_score"))
            }
        }
    }
}
