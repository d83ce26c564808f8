package loyalty

import actions.ArgumentAction
import banners.BannerComponents
import app.checkout.filters.FilterChips
import common.UiHelpers
import components.ComposeUtilities
import composition.ArgumentCall
import composition.ComposeOps
import composition.ComposerApi
import composition.ComposerMarkers
import composition.ComposerState
import composition.StateValue
import header.LoyaltyHeader
import join.JoinSections
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import latam.valnodor.R
import layout.ColumnRules
import layout.ContentScope
import layout.Placements
import model.Banner
import shop.model.LoyaltyMenuItem
import shop.model.LoyaltyPrize
import shop.model.LoyaltyScore
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import node.NodeSetters
import resources.StringResources
import app.scroll.UiState
import unnamed.NodeUpdates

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
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ContentScope
        val composer = p2 as ComposerApi
        val flags = p3 as Int
        // This is the same flag test as the accordion: false only when bit 4 is set and bit 0 is
        // clear.
        val changed = (flags and 0x11) != 16
        val composerState = composer as ComposerState
        if (composerState.shouldRun(flags and 1, changed)) {
            // Outer column node
            val placement = Placements.defaultVertical
            val alignment = Alignments.startHorizontal
            val measureRule = ColumnRules.rule(placement, alignment, composerState, 0)
            val keyHash = composerState.keyHash.hashCode()
            val localMap = composerState.localMap()
            val baseModifier = EmptyModifier
            val modifier = ModifierMaterializer.materialize(baseModifier, composerState)
            val factory = NodeSetters.factory
            // startNode must come before createNode or reuseNode. Later applyProperty calls target
            // whichever node is current.
            composerState.startNode()
            if (composerState.isInserting) {
                composerState.createNode(factory)
            } else {
                composerState.reuseNode()
            }
            val setMeasureRule = NodeSetters.setMeasureRule
            ComposeOps.applyProperty(measureRule, setMeasureRule, composerState)
            val setLocalMap = NodeSetters.setLocalMap
            ComposeOps.applyProperty(localMap, setLocalMap, composerState)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written only on insert or when it differs from the remembered value,
            // which avoids redundant node updates.
            if (composerState.isInserting || composerState.remembered() != keyHash) {
                NodeUpdates.applyKeyHash(keyHash, composerState, keyHash, setKeyHash)
            }
            val setModifier = NodeSetters.setModifier
            ComposeOps.applyProperty(modifier, setModifier, composerState)
            val emptyMarker = ComposerMarkers.empty
            if (isMember) {
                composerState.startGroup(666903077)
                val joinChanged = composerState.hasChanged(onJoinStartClick)
                var joinHandler: Any? = composerState.remembered()
                // The handler is rebuilt only when onJoinStartClick changed or nothing is
                // remembered yet. Otherwise the stored instance is reused across recompositions.
                if (joinChanged || joinHandler === emptyMarker) {
                    joinHandler = JoinStartClickHandler(onJoinStartClick, joinState)
                    composerState.updateRemembered(joinHandler)
                }
                JoinSections.joinContent(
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
                composerState.endGroup(false)
            } else {
                // This branch opens its own header column node. The two endGroup calls at its end
                // close that node and then this group.
                composerState.startGroup(667327963)
                // Header column node
                val headerModifier = LoyaltyHeader.applyStyle(baseModifier, false)
                val headerRule = ColumnRules.rule(placement, alignment, composerState, 0)
                val headerKeyHash = composerState.keyHash.hashCode()
                val headerLocalMap = composerState.localMap()
                val headerMaterialized = ModifierMaterializer.materialize(headerModifier, composerState)
                composerState.startNode()
                if (composerState.isInserting) {
                    composerState.createNode(factory)
                } else {
                    composerState.reuseNode()
                }
                ComposeOps.applyProperty(headerRule, setMeasureRule, composerState)
                ComposeOps.applyProperty(headerLocalMap, setLocalMap, composerState)
                if (composerState.isInserting || composerState.remembered() != headerKeyHash) {
                    NodeUpdates.applyKeyHash(headerKeyHash, composerState, headerKeyHash, setKeyHash)
                }
                ComposeOps.applyProperty(headerMaterialized, setModifier, composerState)
                ComposeUtilities.separator(0, 3, null, composerState, false)
                val joinChanged = composerState.hasChanged(onJoinStartClick)
                var joinHandler: Any? = composerState.remembered()
                if (joinChanged || joinHandler === emptyMarker) {
                    joinHandler = JoinStartClickHandlerAlt(onJoinStartClick, joinState)
                    composerState.updateRemembered(joinHandler)
                }
                LoyaltyHeader.content(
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
                com.bumptech.glide.e_2.c(loyaltyState.data as LoyaltyScore?, benefits, null, composerState, 0, 4)
                composerState.endGroup(true)
                composerState.endGroup(false)
            }
            // Sections column node
            val sectionsModifier = LoyaltyHeader.applyStyle(baseModifier, false)
            val sectionsRule = ColumnRules.rule(placement, alignment, composerState, 0)
            val sectionsKeyHash = composerState.keyHash.hashCode()
            val sectionsLocalMap = composerState.localMap()
            val sectionsMaterialized = ModifierMaterializer.materialize(sectionsModifier, composerState)
            composerState.startNode()
            if (composerState.isInserting) {
                composerState.createNode(factory)
            } else {
                composerState.reuseNode()
            }
            ComposeOps.applyProperty(sectionsRule, setMeasureRule, composerState)
            ComposeOps.applyProperty(sectionsLocalMap, setLocalMap, composerState)
            if (composerState.isInserting || composerState.remembered() != sectionsKeyHash) {
                NodeUpdates.applyKeyHash(sectionsKeyHash, composerState, sectionsKeyHash, setKeyHash)
            }
            ComposeOps.applyProperty(sectionsMaterialized, setModifier, composerState)
            ComposeUtilities.separator(0, 3, null, composerState, false)
            // The history row appears only for a named, enrolled user whose loyalty data is
            // present. A null isEnrolled counts as not enrolled.
            if (userName != null && loyaltyState.data != null && isEnrolled == true) {
                composerState.startGroup(1435771012)
                LoyaltyScreensKt.menuRow(
                    0,
                    null,
                    StringResources.getStringResource(composerState, R.string.loyalty_screen_history_title),
                    onHistoryClick,
                    composerState,
                )
                ComposeUtilities.separator(0, 3, null, composerState, false)
            } else {
                // The else branches open an empty group, so both paths are balanced by the single
                // endGroup below.
                composerState.startGroup(1427250042)
            }
            composerState.endGroup(false)
            val currentBanner = banner
            if (currentBanner != null) {
                composerState.startGroup(1436055034)
                // This stays null for banners without a redirect, so the banner gets no click
                // action while dismiss still works.
                val redirectAction: Function0<Unit>?
                if (currentBanner.redirect != null) {
                    composerState.startGroup(1436186753)
                    // Keyed on both the callback and the banner instance, so a new banner object
                    // gets a fresh action even when the callback is the same.
                    val clickChanged = composerState.hasChanged(onBannerClick) or composerState.hasInstanceChanged(currentBanner)
                    var clickAction: Any? = composerState.remembered()
                    if (clickChanged || clickAction === emptyMarker) {
                        clickAction = ArgumentAction(onBannerClick, currentBanner, 2)
                        composerState.updateRemembered(clickAction)
                    }
                    redirectAction = clickAction as Function0<Unit>
                    composerState.endGroup(false)
                } else {
                    composerState.startGroup(1436217845)
                    composerState.endGroup(false)
                    redirectAction = null
                }
                val dismissChanged = composerState.hasChanged(onBannerDismiss) or composerState.hasInstanceChanged(currentBanner)
                var dismissAction: Any? = composerState.remembered()
                if (dismissChanged || dismissAction === emptyMarker) {
                    dismissAction = ArgumentAction(onBannerDismiss, currentBanner, 3)
                    composerState.updateRemembered(dismissAction)
                }
                BannerComponents.banner(currentBanner, redirectAction, dismissAction as Function0<Unit>, null, composerState, 0)
                ComposeUtilities.separator(0, 3, null, composerState, false)
            } else {
                composerState.startGroup(1427250042)
            }
            composerState.endGroup(false)
            val prizeList = prizes
            // The notice needs a non-null userName and showEmptyPrizes. A null prize list and an
            // empty one are treated the same.
            if (userName != null && showEmptyPrizes && (prizeList == null || prizeList.isEmpty())) {
                composerState.startGroup(1436443774)
                LoyaltyScreensKt.noPrizesNotice(null, composerState, 0)
                ComposeUtilities.separator(0, 3, null, composerState, false)
            } else {
                composerState.startGroup(1427250042)
            }
            composerState.endGroup(false)
            // This complements the notice above. With userName set, at most one of the two
            // sections renders. With showEmptyPrizes false and no prizes, neither does.
            if (userName != null && prizeList != null && !prizeList.isEmpty()) {
                composerState.startGroup(1436607764)
                UiHelpers.sectionTitle(
                    StringResources.getStringResource(composerState, R.string.loyalty_screen_prizes_title),
                    null,
                    false,
                    composerState,
                    0,
                    14,
                )
                // Each prize is wrapped in a PrizeRangeItem in the original order, with the list
                // presized to the prize count.
                val mapped = ArrayList<PrizeRangeItem>(prizeList.size)
                for (item in prizeList) {
                    mapped.add(PrizeRangeItem(item))
                }
                FilterChips.filterChips(
                    mapped,
                    StringResources.getStringResource(composerState, R.string.loyalty_prize_range_others),
                    null,
                    composerState,
                    3072,
                )
                ComposeUtilities.separator(0, 3, null, composerState, false)
            } else {
                composerState.startGroup(1427250042)
            }
            composerState.endGroup(false)
            UiHelpers.sectionTitle(
                StringResources.getStringResource(composerState, R.string.loyalty_screen_benefits_title),
                null,
                false,
                composerState,
                0,
                14,
            )
            // Loyalty data is passed only when isEnrolled is exactly true. A null or false value
            // passes null instead.
            com.bumptech.glide.d_2.a(
                if (isEnrolled == true) loyaltyState.data as LoyaltyScore? else null,
                benefits,
                null,
                composerState,
                0,
            )
            ComposeUtilities.separator(0, 3, null, composerState, false)
            val menuList = menuItems
            // An empty menu still opens and closes a group, so the composer sees the same group
            // structure on every path.
            if (menuList.isEmpty()) {
                composerState.startGroup(1427250042)
                composerState.endGroup(false)
            } else {
                composerState.startGroup(1437377773)
                UiHelpers.sectionTitle(
                    StringResources.getStringResource(composerState, R.string.loyalty_screen_menu_title),
                    null,
                    false,
                    composerState,
                    0,
                    14,
                )
                composerState.startGroup(184918204)
                for (menuItem in menuList) {
                    val title = menuItem.title
                    val onClick = onMenuItemClick
                    // Each menu row has its own remembered action, rebuilt when the callback or
                    // that row's item changes.
                    val clickChanged = composerState.hasChanged(onClick) or composerState.hasInstanceChanged(menuItem)
                    var clickAction: Any? = composerState.remembered()
                    if (clickChanged || clickAction === emptyMarker) {
                        clickAction = ArgumentCall(1, onClick, menuItem)
                        composerState.updateRemembered(clickAction)
                    }
                    LoyaltyScreensKt.menuRow(0, null, title, clickAction as Function0<Unit>, composerState)
                    // Every row is followed by a separator, and one more comes after the loop, so
                    // the last row ends with two.
                    ComposeUtilities.separator(48, 1, null, composerState, true)
                }
                composerState.endGroup(false)
                ComposeUtilities.separator(48, 1, null, composerState, true)
                composerState.endGroup(false)
            }
            // These close the sections column node and then the outer column node, in reverse
            // order of opening.
            composerState.endGroup(true)
            composerState.endGroup(true)
        } else {
            composerState.skipGroup()
        }
        return Unit
    }
}
