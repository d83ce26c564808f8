/*
 * Restarts the variant row: when invoked with a composer, it calls VariantSelector again with the
 * arguments it captured.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.product.restart

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.product.ui.VariantSelectorComposables
import shop.model.ProductVariant

/** The variant row's restart (missing; written from its call in VariantSelectorComposables.VariantSelector). */
class VariantRestartLambda(
    private val selectedVariant: ProductVariant,
    private val variants: List<ProductVariant>,
    private val onVariantSelect: (ProductVariant) -> Unit,
    private val modifier: Modifier?,
    private val selectable: Boolean,
    private val changed: Int,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Setting bit 1 of changed forces the row to recompose rather than skip, and
     * updateChangedFlags adjusts the stored flags for the new call; force and kind are ignored.
     */
    override fun invoke(composer: Composer, force: Int) =
        VariantSelectorComposables.VariantSelector(
            selectedVariant, variants, onVariantSelect, modifier, selectable, composer, updateChangedFlags(changed or 1),
        )
}
