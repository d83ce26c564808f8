/*
 * Runs one of three no-argument actions chosen by kind, reading its callbacks and values from the
 * three untyped slots and the expand flag. Kind 0 toggles or expands a section. Kind 1 reports a
 * changed product selection. Any other kind reports a variant choice.
 */
package app.product.ui

import app.model.Product
import shop.model.ProductVariant
import app.model.ProductVariantInfo
import runtime.MutableValue

/** Several no-argument callbacks sharing one class; [kind] selects which one runs. */
class ActionRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val expand: Boolean,
) : Function0<Unit> {

    /**
     * Builds the variant-choice action as kind 2, placing the callback, variant and extra info in
     * the first, second and third slots that the else branch casts back.
     */
    constructor(
        onVariantChange: Function3<String, Boolean, ProductVariantInfo?, Unit>,
        variant: ProductVariant,
        expand: Boolean,
        extraInfo: ProductVariantInfo?,
    ) : this(2, onVariantChange, variant, extraInfo, expand)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke() {
        when (kind) {
            0 -> {
                val onToggle = first as Function0<*>
                val onExpand = second as Function0<*>
                val expandedState = third as MutableValue<Boolean>
                if (expand) {
                    onToggle.invoke()
                } else {
                    onExpand.invoke()
                    expandedState.value = true
                }
                return
            }
            1 -> {
                val selected = first as Product?
                val current = second as Product?
                val onExpandedChange = third as Function1<Product?, Unit>
                if (!expand && selected != current) {
                    onExpandedChange.invoke(selected)
                }
                return
            }
            else -> {
                val onVariantChange = first as Function3<String, Boolean, ProductVariantInfo?, Unit>
                val productVariant = second as ProductVariant
                val extraInfo = third as ProductVariantInfo?
                onVariantChange.invoke(productVariant.id, !expand, extraInfo)
                return
            }
        }
    }
}
