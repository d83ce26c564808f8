package loyalty

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState as StateValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.loyalty.LoadError
import app.loyalty.LoyaltyScoreCard
import app.loyalty.UiModel
import app.scroll.UiState
import app.ui.components.SectionTitle
import app.ui.spacing.VerticalSpacer
import latam.valnodor.R
import app.loyalty.paddedModifier
import shop.model.Banner2 as Banner
import shop.model.LoyaltyLevel
import shop.model.LoyaltyMenuItem
import shop.model.LoyaltyPrize
import shop.model.LoyaltyScore

// The loyalty screen's body, copied out of LoyaltyScreenContent.kt (left out of the build; there it stays as it was)
// in source form: the lowered groups, remembered handlers, node setters and restart are the compiler's own here.
// Mended: the header column's `LoyaltyHeader.content` and the join section's `JoinSections.joinContent` are the
// score card `LoyaltyScoreCard` (the same nine values), `ComposeUtilities.separator` the kit's vertical spacer,
// `UiHelpers.sectionTitle` its section title, `StringResources.getStringResource` `stringResource`,
// `LoyaltyHeader.applyStyle` the screens' padding `paddedModifier`, `model.Banner` the programme's `Banner2`, the
// remembered `ArgumentAction`/`ArgumentCall` the callbacks applied to the banner or item; the level's disclaimer
// `e_2.c`, the benefits `d_2.a` and the prizes' chips `FilterChips.filterChips` are their copies in
// LoyaltyBodyPiecesApp.kt; `LoyaltyScreensKt.menuRow`/`noPrizesNotice`, `BannerComponents.banner` and
// `PrizeRangeItem` are written from their calls (LoyaltyScreenContentKit.kt).

/**
 * Composable body of the loyalty screen. An outer column holds either the join section (isMember
 * true) or the header. A sections column follows with history, banner, prizes, benefits and menu.
 */
class LoyaltyScreenContent(
    val isMember: Boolean,
    val userName: String?,
    val isEnrolled: Boolean?,
    val loyaltyState: UiState,
    val benefits: ArrayList<Any?>,
    val onJoinStartClick: Function0<Unit>,
    val onLoginClick: Function0<Unit>,
    val onJoinTermsClick: Function0<Unit>,
    val joinState: StateValue<Boolean>,
    val onHistoryClick: Function0<Unit>,
    val banner: Banner?,
    val onBannerClick: Function1<Banner, Unit>,
    val onBannerDismiss: Function1<Banner, Unit>,
    val showEmptyPrizes: Boolean,
    val prizes: List<LoyaltyPrize>?,
    val menuItems: ArrayList<LoyaltyMenuItem>,
    val onMenuItemClick: Function1<LoyaltyMenuItem, Unit>,
) : Function3<ColumnScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(p2, p3)
    }

    @Composable
    @Suppress("UNCHECKED_CAST")
    private fun Content() {
        val scoreState = UiModel(loyaltyState.data as LoyaltyScore?, loyaltyState.error?.let { LoadError(it.type) }, loyaltyState.loading)
        Column {
            if (isMember) {
                val joinHandler = remember(onJoinStartClick) { JoinStartClickHandler(onJoinStartClick as kotlin.jvm.functions.Function0<*>, joinState) }
                LoyaltyScoreCard(userName, isEnrolled, scoreState, benefits as ArrayList<LoyaltyLevel>,
                    { joinHandler.invoke() }, onLoginClick, onJoinTermsClick, Modifier, false)
            } else {
                Column(Modifier.paddedModifier(false)) {
                    VerticalSpacer()
                    val joinHandler = remember(onJoinStartClick) { JoinStartClickHandlerAlt(onJoinStartClick as kotlin.jvm.functions.Function0<*>, joinState) }
                    LoyaltyScoreCard(userName, isEnrolled, scoreState, benefits as ArrayList<LoyaltyLevel>,
                        { joinHandler.invoke() }, onLoginClick, onJoinTermsClick, Modifier, false)
                    LevelDisclaimer(loyaltyState.data as LoyaltyScore?, benefits)
                }
            }
            Column(Modifier.paddedModifier(false)) {
                VerticalSpacer()
                // The history row appears only for a named, enrolled user whose loyalty data is
                // present. A null isEnrolled counts as not enrolled.
                if (userName != null && loyaltyState.data != null && isEnrolled == true) {
                    menuRow(stringResource(R.string.loyalty_screen_history_title), onHistoryClick)
                    VerticalSpacer()
                }
                val currentBanner = banner
                if (currentBanner != null) {
                    // This stays null for banners without a redirect, so the banner gets no click
                    // action while dismiss still works.
                    val redirectAction: Function0<Unit>? = if (currentBanner.redirect != null) {
                        remember(onBannerClick, currentBanner) { { onBannerClick(currentBanner) } }
                    } else {
                        null
                    }
                    val dismissAction = remember(onBannerDismiss, currentBanner) { { onBannerDismiss(currentBanner) } }
                    LoyaltyBanner(currentBanner, redirectAction, dismissAction)
                    VerticalSpacer()
                }
                val prizeList = prizes
                // The notice needs a non-null userName and showEmptyPrizes. A null prize list and an
                // empty one are treated the same.
                if (userName != null && showEmptyPrizes && (prizeList == null || prizeList.isEmpty())) {
                    noPrizesNotice()
                    VerticalSpacer()
                }
                // This complements the notice above. With userName set, at most one of the two
                // sections renders. With showEmptyPrizes false and no prizes, neither does.
                if (userName != null && prizeList != null && !prizeList.isEmpty()) {
                    SectionTitle(stringResource(R.string.loyalty_screen_prizes_title))
                    // Each prize is wrapped in a PrizeRangeItem in the original order, with the list
                    // presized to the prize count.
                    val mapped = ArrayList<PrizeRangeItem>(prizeList.size)
                    for (item in prizeList) {
                        mapped.add(PrizeRangeItem(item))
                    }
                    PrizeChips(mapped, stringResource(R.string.loyalty_prize_range_others))
                    VerticalSpacer()
                }
                SectionTitle(stringResource(R.string.loyalty_screen_benefits_title))
                // Loyalty data is passed only when isEnrolled is exactly true. A null or false value
                // passes null instead.
                LevelBenefits(if (isEnrolled == true) loyaltyState.data as LoyaltyScore? else null, benefits as ArrayList<LoyaltyLevel>)
                VerticalSpacer()
                if (menuItems.isNotEmpty()) {
                    SectionTitle(stringResource(R.string.loyalty_screen_menu_title))
                    for (menuItem in menuItems) {
                        // Each menu row has its own remembered action, rebuilt when the callback or
                        // that row's item changes.
                        val clickAction = remember(onMenuItemClick, menuItem) { { onMenuItemClick(menuItem) } }
                        menuRow(menuItem.title, clickAction)
                        // Every row is followed by a separator, and one more comes after the loop, so
                        // the last row ends with two.
                        VerticalSpacer(small = true)
                    }
                    VerticalSpacer(small = true)
                }
            }
        }
    }
}
