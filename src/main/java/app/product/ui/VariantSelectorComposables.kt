package app.product.ui

import app.product.effects.ScrollToVariantEffect
import app.product.restart.VariantRestartLambda
import app.ui.callbacks.ClickThunk
import app.ui.theme.ColorTokens
import app.ui.image.RemoteImage
import app.util2.AppUtils
import app.ui.resources.StringGroups
import app.ui.spacing.ComposeUtilities
import app.actions.TextComponents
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
     * Height of the selector row in dp, converted to pixels for the scroll effect.
     */
    const val ROW_HEIGHT_DP = 80.0f

    /**
     * Card for one variant: image, name and an optional price or "unavailable" label,
     * with a border that changes when the variant is selected.
     */
    @JvmStatic
    fun VariantBottomSheet(
        changed: Int,
        modifier: d3.s_2?,
        onDismiss: () -> Unit,
        variant: ProductVariant,
        composer: q2.q_2,
        selected: Boolean,
    ) {
        val availability = variant.available
        val scrim = composer as q2.u_2
        scrim.c0(1869041845)
        // Per-argument bits, three per slot after the lowest bit. 4, 32 and 256 mark variant,
        // selected and onDismiss as differing from the stored values; 2, 16 and 128 mark them as
        // equal. 0xc00 fills the fourth slot so it always counts as unchanged. Unlike
        // VariantSelector, every argument is checked whatever the caller passed.
        val dirtyState = changed or (if (scrim.f(variant)) 4 else 2) or (if (scrim.g(selected)) 32 else 16) or (if (scrim.h(onDismiss)) 256 else 128) or 0xc00
        val containerModifier: d3.s_2?
        // Skips the body when nothing relevant changed
        if (scrim.R(dirtyState and 1, (dirtyState and 0x493) != 1170)) {
            val price: String?
            if (!availability) {
                price = StringGroups.groupedString(scrim, 669764247, R.string.product_variant_bottom_sheet_unavailable, scrim, false)
            } else {
                scrim.a0(669854798)
                scrim.p(false)
                price = com.bumptech.glide.e_2.H(variant.price, variant.oldPrice)
            }
            val dividerModifier = Dimens.padding
            val paddingValues = d3.p_2.a
            val sizedModifier =
                androidx.compose.foundation.layout.a_2.o(
                    androidx.compose.foundation.layout.a_2.j(paddingValues, dividerModifier),
                    r1.j0_2.Min,
                )
            // 256 in the onDismiss slot means a new callback, so the remembered handler is
            // replaced. Otherwise the stored one is reused, and the clickable modifier keeps the
            // same lambda.
            val clickChanged = (dirtyState and 0x380) == 256
            var clickHandler = scrim.O()
            if (clickChanged || clickHandler === q2.p_2.a) {
                clickHandler = ClickThunk(5, onDismiss)
                scrim.l0(clickHandler)
            }
            val clickableModifier = androidx.compose.foundation.c_2.d(sizedModifier, false, null, null, clickHandler as () -> Unit, 15)
            val containerShape = k3.i0_2.a
            val borderedModifier =
                if (selected) {
                    o0.g_2.h(paddingValues, BorderWidths.selected, ColorTokens.primary, containerShape)
                } else {
                    o0.g_2.h(paddingValues, BorderWidths.regular, ColorTokens.outline, containerShape)
                }
            val verticalArrangement = r1.j_2.c
            val outerPolicy = r1.t_2.a(verticalArrangement, d3.c_2.n, scrim, 48)
            val outerKeyHash = scrim.T.hashCode()
            val outerLocalMap = scrim.l()
            val outerModifier = d3.a_2.c(clickableModifier, scrim)
            val nodeConstructor = c4.k_2.b
            scrim.e0()
            if (scrim.S) {
                scrim.k(nodeConstructor)
            } else {
                scrim.o0()
            }
            val setMeasurePolicy = c4.k_2.f
            q2.c_2.p(outerPolicy, setMeasurePolicy, scrim)
            val setLocalMap = c4.k_2.e
            q2.c_2.p(outerLocalMap, setLocalMap, scrim)
            val setKeyHash = c4.k_2.g
            if (scrim.S || scrim.O() != outerKeyHash) {
                CompositionHelpers.setCompositeKeyHash(outerKeyHash, scrim, outerKeyHash, setKeyHash)
            }
            val setModifier = c4.k_2.d
            q2.c_2.p(outerModifier, setModifier, scrim)
            val innerModifier = androidx.compose.foundation.layout.a_2.j(borderedModifier, 1f)
            val innerPolicy = r1.t_2.a(verticalArrangement, d3.c_2.m, scrim, 0)
            val innerKeyHash = scrim.T.hashCode()
            val innerLocalMap = scrim.l()
            val innerMaterialized = d3.a_2.c(innerModifier, scrim)
            scrim.e0()
            if (scrim.S) {
                scrim.k(nodeConstructor)
            } else {
                scrim.o0()
            }
            q2.c_2.p(innerPolicy, setMeasurePolicy, scrim)
            q2.c_2.p(innerLocalMap, setLocalMap, scrim)
            if (scrim.S || scrim.O() != innerKeyHash) {
                CompositionHelpers.setCompositeKeyHash(innerKeyHash, scrim, innerKeyHash, setKeyHash)
            }
            q2.c_2.p(innerMaterialized, setModifier, scrim)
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
            scrim.p(true)
            ComposeUtilities.verticalSpacer(48, 1, null, scrim, true)
            TextComponents.LinkText(
                variant.name,
                androidx.compose.foundation.layout.c_2.c(paddingValues, 1.0f),
                null,
                1,
                true,
                scrim,
                27696,
                4,
            )
            if (price != null) {
                scrim.a0(2076664264)
                ComposeUtilities.verticalSpacer(48, 1, null, scrim, true)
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
                scrim.a0(2072834679)
            }
            scrim.p(false)
            scrim.p(true)
            // The body always starts from d3.p_2.a rather than [modifier]. That value is what a
            // restart passes back.
            containerModifier = paddingValues
        } else {
            scrim.U()
            containerModifier = modifier
        }
        // Stores a callback with the same arguments, so this card can be re-run on its own. It
        // gets the caller's [changed] bits, not the computed ones.
        val updateScope = scrim.t()
        if (updateScope != null) {
            updateScope.d = VariantBottomSheetRestart(variant, selected, onDismiss, containerModifier, changed)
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
        modifier: d3.s_2?,
        selectable: Boolean,
        composer: q2.q_2,
        changed: Int,
    ) {
        val extraState = composer as q2.u_2
        extraState.c0(1423311181)
        // Only slots the caller left at zero are checked here. Bits the caller set are kept as
        // given.
        var dirtyState = if ((changed and 6) == 0) (if (extraState.f(selectedVariant)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirtyState = dirtyState or (if (extraState.h(variants)) 32 else 16)
        }
        dirtyState = (if ((changed and 0x180) == 0) dirtyState or (if (extraState.h(onVariantSelect)) 256 else 128) else dirtyState) or 0xc00
        if ((changed and 0x6000) == 0) {
            dirtyState = dirtyState or (if (extraState.g(selectable)) 16384 else 8192)
        }
        val containerModifier: d3.s_2?
        if (extraState.R(dirtyState and 1, (dirtyState and 0x2493) != 9362)) {
            val rowHeightPx = (extraState.j(d4.v1_2.h) as z4.c_2).l0(ROW_HEIGHT_DP)
            val scrollState = u3.c_2.D(extraState)
            val selectedId = selectedVariant.id
            val selectedChanged = dirtyState and 0xe
            // The scroll effect is rebuilt when the list, the selected variant (4 in its slot),
            // the scroll state or the row height changes. Otherwise the stored effect is reused.
            val effectInvalid = extraState.h(variants) or (selectedChanged == 4) or extraState.f(scrollState) or extraState.d(rowHeightPx)
            var scrollEffect = extraState.O()
            val emptySlot = q2.p_2.a
            if (effectInvalid || scrollEffect === emptySlot) {
                scrollEffect = ScrollToVariantEffect(variants, scrollState, rowHeightPx, selectedVariant, null)
                extraState.l0(scrollEffect)
            }
            // Scrolls to the selected variant whenever its id changes
            q2.n0_2.e(selectedId, scrollEffect as (Any?, Any?) -> Any?, extraState)
            val rowModifier = u3.c_2.w(scrollState)
            val rowPolicy = r1.w0_2.a(r1.j_2.a, d3.c_2.j, extraState, 0)
            val rowKeyHash = extraState.T.hashCode()
            val rowLocalMap = extraState.l()
            val rowMaterialized = d3.a_2.c(rowModifier, extraState)
            val nodeConstructor = c4.k_2.b
            extraState.e0()
            if (extraState.S) {
                extraState.k(nodeConstructor)
            } else {
                extraState.o0()
            }
            q2.c_2.p(rowPolicy, c4.k_2.f, extraState)
            q2.c_2.p(rowLocalMap, c4.k_2.e, extraState)
            val setKeyHash = c4.k_2.g
            if (extraState.S || extraState.O() != rowKeyHash) {
                CompositionHelpers.setCompositeKeyHash(rowKeyHash, extraState, rowKeyHash, setKeyHash)
            }
            q2.c_2.p(rowMaterialized, c4.k_2.d, extraState)
            ComposeUtilities.horizontalSpacer(0, 3, null, extraState, false)
            extraState.a0(-706677361)
            // map is used only for its side effects. Each card remembers its click handler by
            // position, so a different variant at the same position rebuilds it.
            variants.map { variant ->
                val isSelected = variant.id == selectedVariant.id
                // 16384 in the selectable slot, 4 in the selected slot or 256 in the callback slot
                // marks that argument as changed. Any one of them replaces the handler.
                val clickInvalid = ((0xe000 and dirtyState) == 16384) or extraState.f(variant) or (selectedChanged == 4) or ((dirtyState and 0x380) == 256)
                var onClick = extraState.O()
                if (clickInvalid || onClick === emptySlot) {
                    onClick = SelectVariantAction(1, variant, selectedVariant, onVariantSelect, selectable)
                    extraState.l0(onClick)
                }
                // Passing 0 makes the card check each of its arguments itself.
                VariantBottomSheet(0, null, onClick as () -> Unit, variant, extraState, isSelected)
                Unit
            }
            extraState.p(false)
            ComposeUtilities.horizontalSpacer(0, 3, null, extraState, false)
            extraState.p(true)
            // Like the card, the body ignores [modifier] and hands d3.p_2.a to a restart.
            containerModifier = d3.p_2.a
        } else {
            extraState.U()
            containerModifier = modifier
        }
        val updateScope = extraState.t()
        if (updateScope != null) {
            // The restart gets the caller's [changed] bits, not the computed ones.
            updateScope.d = VariantRestartLambda(selectedVariant, variants, onVariantSelect, containerModifier, selectable, changed, 1)
        }
    }
}
