package app.product.ui

import shop.model.ProductVariant

/** A variant card's tap (missing; written from its call in VariantSelectorComposables.VariantSelector): the variant chosen, while the row is selectable. */
class SelectVariantAction(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    private val variant: ProductVariant,
    @Suppress("UNUSED_PARAMETER") selectedVariant: ProductVariant,
    private val onVariantSelect: (ProductVariant) -> Unit,
    private val selectable: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (selectable) onVariantSelect(variant)
    }
}
