/*
 * Scrolls a variant row to its selected variant, and runs three composable library calls with a
 * Composer the caller already holds. The effect finds the variant by id and animates the scroll
 * state to its card. Each helper wraps one call in a composable lambda, casts it to a function of
 * Composer and Int, and invokes it with the given composer and 0 as changed flags, so it can only
 * run while that composer is composing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.product.effects

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import kotlinx.coroutines.CoroutineScope
import shop.model.ProductVariant

/**
 * The variant row's effect (missing; written from its call in VariantSelectorComposables.VariantSelector): scrolls
 * the row to the selected variant, [rowHeightPx] a card.
 */
class ScrollToVariantEffect(
    private val variants: List<ProductVariant>,
    private val scrollState: ScrollState,
    private val rowHeightPx: Float,
    private val selectedVariant: ProductVariant,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // indexOfFirst gives -1 when no variant has the selected id, and the scroll then stays
        // where it is.
        val index = variants.indexOfFirst { it.id == selectedVariant.id }
        // Index 3 with rowHeightPx 120.5 scrolls to 361 px, because toInt truncates.
        if (index >= 0) scrollState.animateScrollTo((index * rowHeightPx).toInt())
    }
}

// The library calls the variant row makes in its lowered form, read with the composer it holds.

@Suppress("UNCHECKED_CAST")
internal fun rememberScrollState(composer: Composer): ScrollState {
    val read: @Composable () -> ScrollState = { androidx.compose.foundation.rememberScrollState() }
    return (read as (Composer, Int) -> ScrollState)(composer, 0)
}

@Suppress("UNCHECKED_CAST")
internal fun launchedEffect(key: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) {
    val draw: @Composable () -> Unit = { LaunchedEffect(key, block) }
    (draw as (Composer, Int) -> Unit)(composer, 0)
}

@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
internal fun rowMeasurePolicy(horizontal: Arrangement.Horizontal, vertical: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy {
    val read: @Composable () -> MeasurePolicy = { androidx.compose.foundation.layout.rowMeasurePolicy(horizontal, vertical) }
    return (read as (Composer, Int) -> MeasurePolicy)(composer, 0)
}
