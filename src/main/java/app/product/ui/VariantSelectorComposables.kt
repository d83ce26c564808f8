/*
 * Draws a product's variants as cards in a horizontally scrolling row, calling the composer by
 * hand. VariantSelector creates the row node and starts a scroll effect keyed by the selected
 * variant's id. It then remembers a click action for each variant and calls VariantBottomSheet to
 * draw that card. Each function reads its parameters' change bits from a dirty mask and skips its
 * body when nothing changed. At the end, each registers a restart lambda with its current
 * arguments. Every group and node start call must stay paired with its end call in the order
 * shown, or the composer's slot table loses sync.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.product.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.account.columnMeasurePolicy
import app.account.shouldExecute
import app.actions.LinkText
import app.product.effects.launchedEffect
import app.product.effects.rememberScrollState
import app.product.effects.rowMeasurePolicy
import app.util2.SignInTextContent
import kotlinx.coroutines.CoroutineScope
import app.product.effects.ScrollToVariantEffect
import app.product.restart.VariantRestartLambda
import app.ui.callbacks.ClickThunk
import app.ui.theme.ColorTokens
import app.ui.image.RemoteImage
import app.util2.AppUtils
import app.ui.resources.StringGroups
import app.ui.spacer.Spacers as ComposeUtilities
import app.model.BorderWidths
import app.model.Dimens
import app.model.IconSize
import latam.valnodor.R
import shop.model.ProductVariant
import unnamed.CompositionHelpers

/**
 * Variant cards and the horizontally scrolling variant selector of the product screen,
 * written against the composer directly.
 */
object VariantSelectorComposables {
    /**
     * VariantSelector turns this into pixels and passes it to ScrollToVariantEffect, which is
     * rebuilt whenever the pixel value changes.
     */
    const val ROW_HEIGHT_DP = 80.0f

    /**
     * Card for one variant: image, name and an optional price or "unavailable" label,
     * with a border that changes when the variant is selected.
     */
    @JvmStatic
    fun VariantBottomSheet(
        changed: Int,
        modifier: Modifier?,
        onDismiss: () -> Unit,
        variant: ProductVariant,
        composer: Composer,
        selected: Boolean,
    ) {
        val availability = variant.available
        val scrim = composer
        scrim.startRestartGroup(1869041845)
        // Each parameter owns a three-bit slot where 4 means changed and 2 means same: variant in
        // bits 1–3, selected as 32/16, and onDismiss as 256/128. The constant 0xc00 sets bits 10
        // and 11, so the modifier slot always reads as unchanged.
        val dirtyState = changed or (if (scrim.changed(variant)) 4 else 2) or (if (scrim.changed(selected)) 32 else 16) or (if (scrim.changedInstance(onDismiss)) 256 else 128) or 0xc00
        // Worked case: with the caller's bits clear and all inputs unchanged, the mask is 0xc92,
        // and 0xc92 and 0x493 gives 0x492 (1170), so the body is skipped. A changed variant gives
        // 0xc94, which masks to 0x490, so the body runs. Bit 0 set by the caller also makes the
        // test true.
        val containerModifier: Modifier?
        // Skips the body when nothing relevant changed
        if (scrim.shouldExecute((dirtyState and 0x493) != 1170, dirtyState and 1)) {
            // Ends up as the unavailable label, the formatted price, or null; null later removes
            // the price line.
            val price: String?
            if (!availability) {
                // An unavailable variant shows a localized label where the price would go.
                price = StringGroups.groupedString(scrim, 669764247, R.string.product_variant_bottom_sheet_unavailable, scrim, false)
            } else {
                // This empty replace group gives the available branch its own group, balancing the
                // keyed grouping that groupedString receives in the other branch.
                scrim.startReplaceGroup(669854798)
                scrim.endReplaceGroup()
                // The text is built from variant.price and variant.oldPrice.
                price = com.bumptech.glide.e_2.H(variant.price, variant.oldPrice)
            }
            val dividerModifier = Dimens.padding
            // The Modifier companion starts every chain below from scratch, not from the modifier
            // parameter.
            val paddingValues = Modifier
            val sizedModifier =
                paddingValues.padding(dividerModifier).width(
                    IntrinsicSize.Min,
                )
            // True only when onDismiss's slot reads 256, meaning a new lambda instance, in which
            // case the click thunk is rebuilt.
            val clickChanged = (dirtyState and 0x380) == 256
            var clickHandler = scrim.rememberedValue()
            // Composer.Empty marks a slot that was never written, so the first composition always
            // stores a thunk.
            if (clickChanged || clickHandler === Composer.Empty) {
                clickHandler = ClickThunk(5, onDismiss)
                scrim.updateRememberedValue(clickHandler)
            }
            val clickableModifier = sizedModifier.clickable(onClick = clickHandler as () -> Unit)
            val containerShape = RectangleShape
            // A selected card gets the thick primary border and any other card the thin outline
            // one. The border goes on the inner column around the image, not on the whole card.
            val borderedModifier =
                if (selected) {
                    paddingValues.border(BorderWidths.thickBorder.dp, ColorTokens.primary, containerShape)
                } else {
                    paddingValues.border(BorderWidths.thinBorder.dp, ColorTokens.outline, containerShape)
                }
            val verticalArrangement = Arrangement.Top
            // The outer column centres its children horizontally and carries the padding, minimum
            // intrinsic width and click handler.
            val outerPolicy = columnMeasurePolicy(verticalArrangement, Alignment.CenterHorizontally, scrim, 48)
            val outerKeyHash = scrim.compoundKeyHash.hashCode()
            val outerLocalMap = scrim.currentCompositionLocalMap
            val outerModifier = scrim.materialize(clickableModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            // On insert a new layout node is created; on recomposition the existing one is reused
            // and the setters below update it.
            scrim.startReusableNode()
            if (scrim.inserting) {
                scrim.createNode(nodeConstructor)
            } else {
                scrim.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(scrim).set(outerPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(scrim).set(outerLocalMap, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written only on insert or when the stored value differs from the
            // current one.
            if (scrim.inserting || scrim.rememberedValue() != outerKeyHash) {
                CompositionHelpers.setCompositeKeyHash(outerKeyHash, scrim, outerKeyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(scrim).set(outerModifier, setModifier)
            // The inner column, with border, 1dp padding and start alignment, holds only the
            // thumbnail.
            val innerModifier = borderedModifier.padding(1f.dp)
            val innerPolicy = columnMeasurePolicy(verticalArrangement, Alignment.Start, scrim, 0)
            val innerKeyHash = scrim.compoundKeyHash.hashCode()
            val innerLocalMap = scrim.currentCompositionLocalMap
            val innerMaterialized = scrim.materialize(innerModifier)
            scrim.startReusableNode()
            if (scrim.inserting) {
                scrim.createNode(nodeConstructor)
            } else {
                scrim.useNode()
            }
            Updater<ComposeUiNode>(scrim).set(innerPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(scrim).set(innerLocalMap, setLocalMap)
            if (scrim.inserting || scrim.rememberedValue() != innerKeyHash) {
                CompositionHelpers.setCompositeKeyHash(innerKeyHash, scrim, innerKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(scrim).set(innerMaterialized, setModifier)
            RemoteImage.ImageLoader(
                variant.thumbUrl,
                null,
                IconSize.Medium,
                null,
                null,
                true,
                scrim,
                1573296,
                56,
            )
            // This closes the inner column, so the spacer, name and price that follow are children
            // of the outer column.
            scrim.endNode()
            ComposeUtilities.verticalSpacer(48, 1, null, scrim, true)
            // The variant name fills the card's width.
            LinkText(
                variant.name,
                paddingValues.fillMaxWidth(1.0f),
                null,
                1,
                true,
                scrim,
                27696,
                4,
            )
            // The two different replace-group keys keep the layouts with and without a price as
            // separate groups, so switching between them replaces the content instead of reusing
            // mismatched slots.
            if (price != null) {
                scrim.startReplaceGroup(2076664264)
                ComposeUtilities.verticalSpacer(48, 1, null, scrim, true)
                // Receives !availability, which is true only when the text is the unavailable
                // label.
                AppUtils.SignInTextContent(
                    price,
                    null,
                    null,
                    !availability,
                    null,
                    0,
                    false,
                    0L,
                    scrim,
                    0,
                    494,
                )
            } else {
                scrim.startReplaceGroup(2072834679)
            }
            scrim.endReplaceGroup()
            // This closes the outer column node.
            scrim.endNode()
            // The body always starts from Modifier rather than [modifier]. That value is what a
            // restart passes back.
            containerModifier = paddingValues
        } else {
            // When skipped, the previous content stays and the caller's modifier becomes what a
            // restart passes back.
            scrim.skipToGroupEnd()
            containerModifier = modifier
        }
        // When a scope is returned, the stored lambda reruns this card with the same variant,
        // selected flag, click handler and original changed bits.
        val updateScope = scrim.endRestartGroup()
        if (updateScope != null) {
            updateScope.updateScope(BoolActionLambda(variant, selected, onDismiss, containerModifier, changed) as (Composer, Int) -> Unit)
        }
    }

    /**
     * Horizontally scrolling row of variant cards that scrolls to the selected variant
     * and reports the tapped one through [onVariantSelect].
     */
    @JvmStatic
    fun VariantSelector(
        selectedVariant: ProductVariant,
        variants: List<ProductVariant>,
        onVariantSelect: (ProductVariant) -> Unit,
        modifier: Modifier?,
        selectable: Boolean,
        composer: Composer,
        changed: Int,
    ) {
        val extraState = composer
        extraState.startRestartGroup(1423311181)
        // A slot is checked only when the caller's changed bits leave it empty. selectedVariant
        // uses bits 1–3, variants 4–6 and onVariantSelect 7–9. The modifier slot is fixed by
        // 0xc00, and selectable uses 16384 for changed and 8192 for same.
        var dirtyState = if ((changed and 6) == 0) (if (extraState.changed(selectedVariant)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirtyState = dirtyState or (if (extraState.changedInstance(variants)) 32 else 16)
        }
        dirtyState = (if ((changed and 0x180) == 0) dirtyState or (if (extraState.changedInstance(onVariantSelect)) 256 else 128) else dirtyState) or 0xc00
        if ((changed and 0x6000) == 0) {
            dirtyState = dirtyState or (if (extraState.changed(selectable)) 16384 else 8192)
        }
        // The skip test matches the card's, with bit 13 added: the mask and 0x2493 must equal
        // 0x2492 (9362) to skip. A changed selectable sets bit 14 instead of bit 13, so the body
        // runs.
        val containerModifier: Modifier?
        if (extraState.shouldExecute((dirtyState and 0x2493) != 9362, dirtyState and 1)) {
            // Converts the row height to pixels with the current density; at density 2.0, 80dp
            // becomes 160px.
            val rowHeightPx = with(extraState.consume(LocalDensity)) { ROW_HEIGHT_DP.dp.toPx() }
            val scrollState = rememberScrollState(extraState)
            val selectedId = selectedVariant.id
            // These are selectedVariant's slot bits, and a value of 4 means the selection changed
            // on this pass.
            val selectedChanged = dirtyState and 0xe
            // The effect is rebuilt when the list instance, the selected variant, the scroll state
            // or the pixel height changes, so the stored effect holds current values.
            val effectInvalid = extraState.changedInstance(variants) or (selectedChanged == 4) or extraState.changed(scrollState) or extraState.changed(rowHeightPx)
            var scrollEffect = extraState.rememberedValue()
            val emptySlot = Composer.Empty
            if (effectInvalid || scrollEffect === emptySlot) {
                scrollEffect = ScrollToVariantEffect(variants, scrollState, rowHeightPx, selectedVariant, null)
                extraState.updateRememberedValue(scrollEffect)
            }
            // Scrolls to the selected variant whenever its id changes
            launchedEffect(selectedId, scrollEffect as suspend CoroutineScope.() -> Unit, extraState)
            // The row scrolls with the same remembered scroll state that the effect receives.
            val rowModifier = Modifier.horizontalScroll(scrollState)
            val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, extraState, 0)
            val rowKeyHash = extraState.compoundKeyHash.hashCode()
            val rowLocalMap = extraState.currentCompositionLocalMap
            val rowMaterialized = extraState.materialize(rowModifier)
            val nodeConstructor = ComposeUiNode.Constructor
            extraState.startReusableNode()
            if (extraState.inserting) {
                extraState.createNode(nodeConstructor)
            } else {
                extraState.useNode()
            }
            Updater<ComposeUiNode>(extraState).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(extraState).set(rowLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            if (extraState.inserting || extraState.rememberedValue() != rowKeyHash) {
                CompositionHelpers.setCompositeKeyHash(rowKeyHash, extraState, rowKeyHash, setKeyHash)
            }
            Updater<ComposeUiNode>(extraState).set(rowMaterialized, ComposeUiNode.SetModifier)
            ComposeUtilities.horizontalSpacer(0, 3, null, extraState, false)
            // One replace group wraps all the cards, so a list whose length changes stays inside a
            // single group. The remembered click slots inside it are read by position, one per
            // card.
            extraState.startReplaceGroup(-706677361)
            // The map is used only to draw each card; its resulting list is discarded.
            variants.map { variant ->
                val isSelected = variant.id == selectedVariant.id
                // A card's click action is rebuilt when selectable, that variant, the selected
                // variant or onVariantSelect changed.
                val clickInvalid = ((0xe000 and dirtyState) == 16384) or extraState.changed(variant) or (selectedChanged == 4) or ((dirtyState and 0x380) == 256)
                var onClick = extraState.rememberedValue()
                if (clickInvalid || onClick === emptySlot) {
                    // Captures this card's variant together with the current selection, the
                    // callback and the selectable flag.
                    onClick = SelectVariantAction(1, variant, selectedVariant, onVariantSelect, selectable)
                    extraState.updateRememberedValue(onClick)
                }
                // Passing 0 as changed makes the card work out all of its own change bits, and the
                // modifier is null.
                VariantBottomSheet(0, null, onClick as () -> Unit, variant, extraState, isSelected)
                Unit
            }
            extraState.endReplaceGroup()
            ComposeUtilities.horizontalSpacer(0, 3, null, extraState, false)
            // This closes the row node opened before the leading spacer.
            extraState.endNode()
            // Like the card, the body ignores [modifier] and hands Modifier to a restart.
            containerModifier = Modifier
        } else {
            // When skipped, the existing row stays and the caller's modifier is handed to the
            // restart.
            extraState.skipToGroupEnd()
            containerModifier = modifier
        }
        val updateScope = extraState.endRestartGroup()
        if (updateScope != null) {
            // The restart replays the selector with the same list, selection, callback and
            // selectable flag, and with the original changed bits.
            updateScope.updateScope(VariantRestartLambda(selectedVariant, variants, onVariantSelect, containerModifier, selectable, changed, 1))
        }
    }
}
