package loyalty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.accordion.AccordionComponents
import app.ui.components.SectionDivider
import app.ui.spacing.VerticalSpacer
import app.ui.text.AnnotatedBodyText
import app.util.shared.AppUtils
import latam.valnodor.R
import shop.model.LoyaltyLevel
import shop.model.LoyaltyProgram
import shop.model.LoyaltyScore
import java.util.Calendar
import java.util.Date

// Two pieces the loyalty screen's body (LoyaltyScreenContent.kt) calls, copied in source form out of the home part's
// R8-merged grab-bags (left out of the build; there they stay as they were): the level's disclaimer
// `com/bumptech/glide/e_2.kt`'s `c` and the levels' benefits `d_2.kt`'s `a`. The lowered groups, masks, node setters
// and restart (`uu.h_2`) are the compiler's here.

/**
 * Disclaimer with the amount still missing to reach the next loyalty level (`e_2.c`). Mended: `model.LoyaltyStatus`
 * and its `tier`/`points` are the score `LoyaltyScore` and its `level`/`moneySpent`, `LoyaltyTier` the programme's
 * `LoyaltyProgram`, the level's `tier`/`threshold` its `type`/`minValue`; `PriceFormatter.format` is the kit's
 * `AppUtils.formatCurrency`, `AppComponents.annotatedText` its annotated body text.
 */
@Composable
fun LevelDisclaimer(status: LoyaltyScore?, levels: List<LoyaltyLevel>, modifier: Modifier = Modifier) {
    val tier = status?.level
    if (status == null || tier == LoyaltyProgram.BC) return
    val level = levels.firstOrNull { it.type == tier }
    val threshold = level?.minValue
    if (level == null || threshold == null) return
    val remaining = threshold - status.moneySpent
    if (remaining < 0.0f) return
    val tierNameRes = if (tier == LoyaltyProgram.VIB) R.string.loyalty_header_disclaimer_vib else R.string.loyalty_header_disclaimer_rouge
    Column(modifier) {
        VerticalSpacer()
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val year = calendar.get(Calendar.YEAR)
        val tierName = stringResource(tierNameRes)
        val annotated = buildAnnotatedString {
            append(stringResource(R.string.loyalty_header_disclaimer_part_1) + " ")
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append(AppUtils.formatCurrency(null, 2, remaining)) }
            append(" " + stringResource(R.string.loyalty_header_disclaimer_part_2, year, year + 1, tierName))
        }
        AnnotatedBodyText(annotated)
    }
}

/**
 * The programme's levels with their benefits (`d_2.a`), one accordion item a level, the member's level selected.
 * Mended: `AccordionComponents.Accordion` is the kit's `AccordionItem` (not expandable: its trigger disabled),
 * `androidx.compose.foundation.a_2.b` the background modifier, `BasicShapes.Rectangle` the rectangle shape,
 * `Dividers.Line` the kit's section divider.
 */
@Composable
fun LevelBenefits(scoreInfo: LoyaltyScore?, levels: ArrayList<LoyaltyLevel>, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        levels.forEachIndexed { index, level ->
            val selected = if (scoreInfo?.level == null) index == 0 else level.type == scoreInfo.level
            val status = if (scoreInfo != null) {
                // Levels before the member's level are PREVIOUS, the matching level is
                // CURRENT and later levels are LOCKED. If no level matches,
                // indexOfFirst gives -1 and every level is LOCKED.
                val scoreIndex = levels.indexOfFirst { it.type == scoreInfo.level }
                when {
                    index == scoreIndex -> FolderState.CURRENT
                    index > scoreIndex -> FolderState.LOCKED
                    else -> FolderState.PREVIOUS
                }
            } else if (index == 0) {
                // Without score info the first level gets no status and every other level
                // is LOCKED.
                null
            } else {
                FolderState.LOCKED
            }
            AccordionComponents.AccordionItem(
                title = { LevelHeader(level, status, scoreInfo) },
                modifier = Modifier.background(
                    if (selected) LevelColors.selectedBackground else LevelColors.unselectedBackground,
                    RectangleShape,
                ),
                selected = selected,
                enabled = false,
                content = { LevelDetails(level, status) },
            )
            // Dividers go between levels, never after the last one.
            if (index != levels.lastIndex) {
                SectionDivider()
            }
        }
    }
}
