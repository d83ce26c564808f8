/*
 * Builds the body of the loyalty screen by emitting Compose layout nodes directly. An outer column
 * holds either the score card alone (members) or a padded header column with the score card and
 * level disclaimer (non-members), followed by a padded sections column. The sections column shows,
 * in order, an optional history row, an optional banner, a no-prizes notice or a prize chip list,
 * the benefits section and an optional menu list. Each optional part sits in its own replace
 * group. Click handlers are remembered in the composer's slots and rebuilt only when their inputs
 * change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package loyalty

import app.ui.spacer.Spacers
import app.checkout.filters.FilterChips
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer as ComposerApi
import androidx.compose.runtime.Composer.Companion as ComposerMarkers
import androidx.compose.runtime.Composer as ComposerState
import androidx.compose.runtime.MutableState as StateValue
import app.loyalty.paddedModifier
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import latam.valnodor.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope as ContentScope
import androidx.compose.ui.Alignment
import shop.model.Banner2 as Banner
import shop.model.LoyaltyMenuItem
import shop.model.LoyaltyPrize
import shop.model.LoyaltyScore
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier.Companion as EmptyModifier
import androidx.compose.ui.node.ComposeUiNode
import app.resources.StringResources
import app.scroll.UiState
import unnamed.ComposeSupport as NodeUpdates

/**
 * Captures every value and callback the screen body needs; invoke is the composable lambda taking
 * a ColumnScope, a Composer and an Int of change flags.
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
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ContentScope
        val composer = p2 as ComposerApi
        val flags = p3 as Int
        val changed = (flags and 0x11) != 16
        val composerState = composer as ComposerState
        // The body runs when changed is true, when the lowest flag bit is set, or when the
        // composer is not skipping; otherwise skipToGroupEnd keeps the previous output. Example:
        // flags 16 with a skipping composer gives changed false and a clear low bit, so everything
        // is skipped.
        if (changed || flags and 1 != 0 || !composerState.skipping) {
            // Outer column node
            val placement = Arrangement.Top
            val alignment = Alignment.Start
            // columnPolicy builds the measure policy from Top arrangement and Start alignment; the
            // same pair is reused for the header and sections columns.
            val measureRule = columnPolicy(placement, alignment, composerState)
            val keyHash = composerState.compoundKeyHash.hashCode()
            val localMap = composerState.currentCompositionLocalMap
            val baseModifier = EmptyModifier
            val modifier = composerState.materialize(baseModifier)
            val factory = ComposeUiNode.Constructor
            // Node pattern repeated for every column here: start a reusable node, create it while
            // inserting or reuse the existing one otherwise, then push measure policy, composition
            // locals, key hash and modifier into it. Each such node must later be closed by
            // exactly one endNode.
            composerState.startReusableNode()
            if (composerState.inserting) {
                composerState.createNode(factory)
            } else {
                composerState.useNode()
            }
            val setMeasureRule = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composerState).set(measureRule, setMeasureRule)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composerState).set(localMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on first insertion or when the remembered hash differs,
            // so an unchanged hash causes no update on recomposition.
            if (composerState.inserting || composerState.rememberedValue() != keyHash) {
                NodeUpdates.applyKeyHash(keyHash, composerState, keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composerState).set(modifier, setModifier)
            val emptyMarker = ComposerMarkers.Empty
            // Each branch opens a replace group under its own key, so flipping isMember replaces
            // the content rather than mismatching slots; only the non-member branch adds a nested
            // column node.
            if (isMember) {
                composerState.startReplaceGroup(666903077)
                val joinChanged = composerState.changed(onJoinStartClick)
                // The join handler is rebuilt only on first composition (slot holds Empty) or when
                // onJoinStartClick changes; otherwise scoreCard receives the same instance across
                // recompositions.
                var joinHandler: Any? = composerState.rememberedValue()
                if (joinChanged || joinHandler === emptyMarker) {
                    joinHandler = JoinStartClickHandler(onJoinStartClick, joinState)
                    composerState.updateRememberedValue(joinHandler)
                }
                scoreCard(
                    userName,
                    isEnrolled,
                    loyaltyState,
                    benefits,
                    joinHandler as Function0<Unit>,
                    onLoginClick,
                    onJoinTermsClick,
                    null,
                    false,
                    composerState,
                    0,
                    384,
                )
                composerState.endReplaceGroup()
            } else {
                composerState.startReplaceGroup(667327963)
                // Header column node
                val headerModifier = baseModifier.paddedModifier(false)
                val headerRule = columnPolicy(placement, alignment, composerState)
                val headerKeyHash = composerState.compoundKeyHash.hashCode()
                val headerLocalMap = composerState.currentCompositionLocalMap
                val headerMaterialized = composerState.materialize(headerModifier)
                composerState.startReusableNode()
                if (composerState.inserting) {
                    composerState.createNode(factory)
                } else {
                    composerState.useNode()
                }
                Updater<ComposeUiNode>(composerState).set(headerRule, setMeasureRule)
                Updater<ComposeUiNode>(composerState).set(headerLocalMap, setLocalMap)
                if (composerState.inserting || composerState.rememberedValue() != headerKeyHash) {
                    NodeUpdates.applyKeyHash(headerKeyHash, composerState, headerKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composerState).set(headerMaterialized, setModifier)
                Spacers.verticalSpacer(0, 3, null, composerState, false)
                val joinChanged = composerState.changed(onJoinStartClick)
                var joinHandler: Any? = composerState.rememberedValue()
                if (joinChanged || joinHandler === emptyMarker) {
                    joinHandler = JoinStartClickHandlerAlt(onJoinStartClick, joinState)
                    composerState.updateRememberedValue(joinHandler)
                }
                scoreCard(
                    userName,
                    isEnrolled,
                    loyaltyState,
                    benefits,
                    joinHandler as Function0<Unit>,
                    onLoginClick,
                    onJoinTermsClick,
                    null,
                    false,
                    composerState,
                    0,
                    384,
                )
                // loyaltyState.data is cast to a nullable LoyaltyScore, so null data passes
                // through as null but a value of another type throws ClassCastException.
                levelDisclaimer(loyaltyState.data as LoyaltyScore?, benefits, composerState)
                // The header node is closed before its replace group ends, keeping node and group
                // nesting in the order they were opened.
                composerState.endNode()
                composerState.endReplaceGroup()
            }
            // Sections column node
            val sectionsModifier = baseModifier.paddedModifier(false)
            val sectionsRule = columnPolicy(placement, alignment, composerState)
            val sectionsKeyHash = composerState.compoundKeyHash.hashCode()
            val sectionsLocalMap = composerState.currentCompositionLocalMap
            val sectionsMaterialized = composerState.materialize(sectionsModifier)
            composerState.startReusableNode()
            if (composerState.inserting) {
                composerState.createNode(factory)
            } else {
                composerState.useNode()
            }
            Updater<ComposeUiNode>(composerState).set(sectionsRule, setMeasureRule)
            Updater<ComposeUiNode>(composerState).set(sectionsLocalMap, setLocalMap)
            if (composerState.inserting || composerState.rememberedValue() != sectionsKeyHash) {
                NodeUpdates.applyKeyHash(sectionsKeyHash, composerState, sectionsKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(composerState).set(sectionsMaterialized, setModifier)
            Spacers.verticalSpacer(0, 3, null, composerState, false)
            // The history row needs a user name, non-null score data and isEnrolled exactly true;
            // a null isEnrolled counts as not enrolled. The else branch opens an empty group so
            // the shared endReplaceGroup below always has a matching start.
            if (userName != null && loyaltyState.data != null && isEnrolled == true) {
                composerState.startReplaceGroup(1435771012)
                menuRow(
                    0,
                    null,
                    StringResources.stringResource(composerState, R.string.loyalty_screen_history_title),
                    onHistoryClick,
                    composerState,
                )
                Spacers.verticalSpacer(0, 3, null, composerState, false)
            } else {
                composerState.startReplaceGroup(1427250042)
            }
            composerState.endReplaceGroup()
            val currentBanner = banner
            if (currentBanner != null) {
                composerState.startReplaceGroup(1436055034)
                // redirectAction stays null for banners without a redirect, and each branch still
                // opens and closes its own group so the slot layout has one shape whichever branch
                // runs.
                val redirectAction: Function0<Unit>?
                if (currentBanner.redirect != null) {
                    composerState.startReplaceGroup(1436186753)
                    // Using or rather than || makes changed and changedInstance both run every
                    // time, so their slots are read in a fixed order; the action is rebuilt when
                    // the callback or the banner instance changes.
                    val clickChanged = composerState.changed(onBannerClick) or composerState.changedInstance(currentBanner)
                    var clickAction: Any? = composerState.rememberedValue()
                    if (clickChanged || clickAction === emptyMarker) {
                        clickAction = ArgumentAction(onBannerClick, currentBanner, 2)
                        composerState.updateRememberedValue(clickAction)
                    }
                    redirectAction = clickAction as Function0<Unit>
                    composerState.endReplaceGroup()
                } else {
                    composerState.startReplaceGroup(1436217845)
                    composerState.endReplaceGroup()
                    redirectAction = null
                }
                // The dismiss action is remembered for every shown banner, including those without
                // a redirect, and is keyed on onBannerDismiss and the banner instance.
                val dismissChanged = composerState.changed(onBannerDismiss) or composerState.changedInstance(currentBanner)
                var dismissAction: Any? = composerState.rememberedValue()
                if (dismissChanged || dismissAction === emptyMarker) {
                    dismissAction = ArgumentAction(onBannerDismiss, currentBanner, 3)
                    composerState.updateRememberedValue(dismissAction)
                }
                banner(currentBanner, redirectAction, dismissAction as Function0<Unit>, null, composerState, 0)
                Spacers.verticalSpacer(0, 3, null, composerState, false)
            } else {
                composerState.startReplaceGroup(1427250042)
            }
            composerState.endReplaceGroup()
            val prizeList = prizes
            // The notice and the prize list exclude each other: the notice needs a null or empty
            // list plus showEmptyPrizes, the list needs a non-empty one, and both need a user
            // name. Example: an empty list with showEmptyPrizes false shows neither.
            if (userName != null && showEmptyPrizes && (prizeList == null || prizeList.isEmpty())) {
                composerState.startReplaceGroup(1436443774)
                noPrizesNotice(null, composerState, 0)
                Spacers.verticalSpacer(0, 3, null, composerState, false)
            } else {
                composerState.startReplaceGroup(1427250042)
            }
            composerState.endReplaceGroup()
            if (userName != null && prizeList != null && !prizeList.isEmpty()) {
                composerState.startReplaceGroup(1436607764)
                sectionTitle(
                    StringResources.stringResource(composerState, R.string.loyalty_screen_prizes_title),
                    null,
                    false,
                    composerState,
                    0,
                    14,
                )
                // Each prize is wrapped in a PrizeRangeItem in input order, in a list presized to
                // the prize count, before going to FilterChips.
                val mapped = ArrayList<PrizeRangeItem>(prizeList.size)
                for (item in prizeList) {
                    mapped.add(PrizeRangeItem(item))
                }
                FilterChips.filterChips(
                    mapped,
                    StringResources.stringResource(composerState, R.string.loyalty_prize_range_others),
                    EmptyModifier,
                    composerState,
                    3072,
                )
                Spacers.verticalSpacer(0, 3, null, composerState, false)
            } else {
                composerState.startReplaceGroup(1427250042)
            }
            composerState.endReplaceGroup()
            sectionTitle(
                StringResources.stringResource(composerState, R.string.loyalty_screen_benefits_title),
                null,
                false,
                composerState,
                0,
                14,
            )
            // Benefits always render; the score is passed only when isEnrolled is true, so null or
            // false enrolment shows benefits with no score.
            levelBenefits(
                if (isEnrolled == true) loyaltyState.data as LoyaltyScore? else null,
                benefits,
                null,
                composerState,
                0,
            )
            Spacers.verticalSpacer(0, 3, null, composerState, false)
            val menuList = menuItems
            // An empty menu list still opens and closes a group, matching the slot shape of the
            // non-empty branch.
            if (menuList.isEmpty()) {
                composerState.startReplaceGroup(1427250042)
                composerState.endReplaceGroup()
            } else {
                composerState.startReplaceGroup(1437377773)
                sectionTitle(
                    StringResources.stringResource(composerState, R.string.loyalty_screen_menu_title),
                    null,
                    false,
                    composerState,
                    0,
                    14,
                )
                // The loop has its own group; each row remembers its click action, rebuilt when
                // onMenuItemClick or that item instance changes, and a verticalSpacer call follows
                // every row, with one more after the loop.
                composerState.startReplaceGroup(184918204)
                for (menuItem in menuList) {
                    val title = menuItem.title
                    val onClick = onMenuItemClick
                    val clickChanged = composerState.changed(onClick) or composerState.changedInstance(menuItem)
                    var clickAction: Any? = composerState.rememberedValue()
                    if (clickChanged || clickAction === emptyMarker) {
                        clickAction = ArgumentCall(1, onClick, menuItem)
                        composerState.updateRememberedValue(clickAction)
                    }
                    menuRow(0, null, title, clickAction as Function0<Unit>, composerState)
                    Spacers.verticalSpacer(48, 1, null, composerState, true)
                }
                composerState.endReplaceGroup()
                Spacers.verticalSpacer(48, 1, null, composerState, true)
                composerState.endReplaceGroup()
            }
            // Closes the sections column and then the outer column, the reverse of the order they
            // were opened.
            composerState.endNode()
            composerState.endNode()
        } else {
            // Skipping leaves every node and remembered handler from the previous composition in
            // place.
            composerState.skipToGroupEnd()
        }
        return Unit
    }
}
