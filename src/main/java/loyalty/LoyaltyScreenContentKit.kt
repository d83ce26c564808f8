@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "UNUSED_PARAMETER")

package loyalty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.loyalty.LoadError
import app.loyalty.LoyaltyScoreCard
import app.loyalty.UiModel
import app.scroll.UiState
import app.ui.components.SectionTitle
import app.ui.text.BodyText
import app.ui.text.CaptionText
import app.ui.text.TitleText
import app.ui.theme.PaletteColors
import latam.valnodor.R
import shop.model.Banner2
import shop.model.LoyaltyLevel
import shop.model.LoyaltyPrize
import shop.model.LoyaltyScore

// What the loyalty screen's body (LoyaltyScreenContent.kt, lowered: it calls its pieces with the composer) and the
// pieces copied for it (LoyaltyBodyPiecesApp.kt) call under names no file declares, written from their calls; their
// look is not in the code. The helpers at the end draw the built pieces from those lowered calls.

/** A callback applied to its argument: kind 2 the banner's click, kind 3 its impression. */
class ArgumentAction<T>(val action: kotlin.jvm.functions.Function1<T, Unit>, val argument: T, val kind: Int) : () -> Unit {
    override fun invoke() = action.invoke(argument)
}

/** A callback applied to its argument: kind 1 a menu item's click. */
class ArgumentCall<T>(val kind: Int, val action: kotlin.jvm.functions.Function1<T, Unit>, val argument: T) : () -> Unit {
    override fun invoke() = action.invoke(argument)
}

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
fun LevelDetails(level: LoyaltyLevel, status: FolderState?) {
    Column(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
        level.benefits.forEach { benefit ->
            BodyText(benefit.title, bold = true)
            benefit.description?.let { CaptionText(it) }
            if (benefit.isSoonComing) CaptionText(stringResource(R.string.loyalty_benefit_soon))
        }
    }
}

/**
 * A prize as the prizes' chips (app/checkout/filters/FilterChips.kt, where it is `catalog.CatalogItem`) take it: its
 * category is its chip, and the chips go by their cheapest prize's points.
 */
class PrizeRangeItem(val prize: LoyaltyPrize) {
    val category: String? get() = prize.category
    val position: Int get() = prize.points
}

private fun draw(composer: Composer, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, 0)

/** The body's column measure policy, read with the composer it holds. */
fun columnPolicy(placement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer): MeasurePolicy {
    val read: @Composable () -> MeasurePolicy = { columnMeasurePolicy(placement, alignment) }
    return (read as (Composer, Int) -> MeasurePolicy)(composer, 0)
}

/**
 * The score card (`JoinSections.joinContent`, `LoyaltyHeader.content`: the member's name, her membership, the score,
 * the programme's levels, join, log-in, retry, the modifier, the card's enabled flag).
 */
fun scoreCard(
    userName: String?, isEnrolled: Boolean?, loyaltyState: UiState, benefits: ArrayList<Any?>,
    onJoin: kotlin.jvm.functions.Function0<Unit>, onLogin: kotlin.jvm.functions.Function0<Unit>,
    onRetry: kotlin.jvm.functions.Function0<Unit>, modifier: Modifier?, enabled: Boolean, composer: Composer,
    changed: Int, defaults: Int,
) = draw(composer) {
    val state = UiModel(loyaltyState.data as LoyaltyScore?, loyaltyState.error?.let { LoadError(it.type) }, loyaltyState.loading)
    LoyaltyScoreCard(userName, isEnrolled, state, benefits as ArrayList<LoyaltyLevel>, { onJoin.invoke() },
        { onLogin.invoke() }, { onRetry.invoke() }, modifier ?: Modifier, enabled)
}

/** The level's disclaimer (`e_2.c`, copied into LoyaltyBodyPiecesApp.kt). */
fun levelDisclaimer(status: LoyaltyScore?, levels: ArrayList<Any?>, composer: Composer) =
    draw(composer) { LevelDisclaimer(status, levels as List<LoyaltyLevel>) }

/** The levels' benefits (`d_2.a`, copied into LoyaltyBodyPiecesApp.kt). */
fun levelBenefits(scoreInfo: LoyaltyScore?, levels: ArrayList<Any?>, modifier: Modifier?, composer: Composer, changed: Int) =
    draw(composer) { LevelBenefits(scoreInfo, levels as ArrayList<LoyaltyLevel>) }

/** A section's title: the kit's. */
fun sectionTitle(text: String, modifier: Modifier?, centered: Boolean, composer: Composer, changed: Int, defaults: Int) =
    draw(composer) { SectionTitle(text, modifier ?: Modifier) }

/** One row of the screen that opens another: its title, the whole row its click. */
fun menuRow(changed: Int, modifier: Modifier?, title: String, onClick: kotlin.jvm.functions.Function0<Unit>, composer: Composer) =
    draw(composer) { BodyText(title, (modifier ?: Modifier).fillMaxWidth().clickable { onClick.invoke() }.padding(vertical = 16.dp)) }

/** The programme has no prizes yet. */
fun noPrizesNotice(modifier: Modifier?, composer: Composer, changed: Int) =
    draw(composer) { CaptionText(stringResource(R.string.loyalty_no_prizes_notice), (modifier ?: Modifier).padding(vertical = 8.dp)) }

/** The programme's banner: told once it shows ([onImpression]); a tap, where it has a way on, runs [onClick]. */
fun banner(
    banner: Banner2, onClick: kotlin.jvm.functions.Function0<Unit>?, onImpression: kotlin.jvm.functions.Function0<Unit>,
    modifier: Modifier?, composer: Composer, changed: Int,
) = draw(composer) {
    LaunchedEffect(banner) { onImpression.invoke() }
    val text = banner.alt ?: banner.imageUrl
    BodyText(text, (modifier ?: Modifier).fillMaxWidth().then(if (onClick != null) Modifier.clickable { onClick.invoke() } else Modifier))
}
