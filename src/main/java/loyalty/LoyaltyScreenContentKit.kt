package loyalty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.TitleText
import app.ui.theme.PaletteColors
import latam.valnodor.R
import shop.model.Banner2
import shop.model.LoyaltyLevel
import shop.model.LoyaltyPrize
import shop.model.LoyaltyScore

// What the loyalty screen's body (LoyaltyScreenContentApp.kt) and its copied pieces (LoyaltyBodyPiecesApp.kt) call
// under names no file declares, written from their calls; their look is not in the code.

/** A level's place against the member's: before it, hers, or still locked. */
enum class FolderState { PREVIOUS, CURRENT, LOCKED }

/** The level's background: the member's level (or the first, with no score) stands out. */
object LevelColors {
    val selectedBackground = PaletteColors.grayColor.copy(alpha = 0.12f)
    val unselectedBackground = Color.Transparent
}

/** A level's accordion title: its name, and the member's own level told. */
@Composable
fun LevelHeader(level: LoyaltyLevel, status: FolderState?, scoreInfo: LoyaltyScore?) {
    Column {
        TitleText(level.type.name)
        if (status == FolderState.CURRENT && scoreInfo != null) CaptionText(stringResource(R.string.loyalty_level_current))
    }
}

/** A level's benefits, each its title and description (one still to come told so). */
@Composable
fun LevelDetails(level: LoyaltyLevel, @Suppress("UNUSED_PARAMETER") status: FolderState?) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        level.benefits.forEach { benefit ->
            BodyText(benefit.title, bold = true)
            benefit.description?.let { CaptionText(it) }
            if (benefit.isSoonComing) CaptionText(stringResource(R.string.loyalty_benefit_soon))
        }
    }
}

/** A prize as the chips sort it: its category and its points (the lowest of a category ranks it). */
class PrizeRangeItem(val prize: LoyaltyPrize) {
    val category: String? get() = prize.category
    val position: Int get() = prize.points
}

/** The prizes the chips show: each its name, brand and points. */
@Composable
fun PrizeList(items: List<PrizeRangeItem>) {
    items.forEach { item ->
        val prize = item.prize
        Column(Modifier.padding(vertical = 8.dp).testTag("loyalty_prize")) {
            BodyText(prize.name, bold = true)
            prize.brand?.let { CaptionText(it) }
            CaptionText(stringResource(R.string.loyalty_history_screen_points, prize.points.toString()))
        }
    }
}

/** One row of the screen that opens another: its title, the whole row its click. */
@Composable
fun menuRow(title: String, onClick: () -> Unit) {
    BodyText(title, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 16.dp))
}

/** The programme has no prizes yet. */
@Composable
fun noPrizesNotice() {
    CaptionText(stringResource(R.string.loyalty_no_prizes_notice), Modifier.padding(vertical = 8.dp))
}

/** The programme's banner: told once it shows ([onImpression]); a tap, where it has a way on, runs [onClick]. */
@Composable
fun LoyaltyBanner(banner: Banner2, onClick: (() -> Unit)?, onImpression: () -> Unit) {
    LaunchedEffect(banner) { onImpression() }
    val text = banner.alt ?: banner.imageUrl
    BodyText(text, if (onClick != null) Modifier.fillMaxWidth().clickable(onClick = onClick) else Modifier.fillMaxWidth())
}
