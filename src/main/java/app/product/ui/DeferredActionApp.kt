package app.product.ui

import app.reviews.ui.ProductNavParams
import shop.model.ProductDetailsWithVariant
import shop.model.ProductItem
import shop.model.Reviews

/**
 * The app's kind of the R8-merged DeferredAction, moved here from DeferredAction.kt (left out of the build: its other
 * kinds are Braze, image-loader and other parts' sheet and filter bodies): the product page's reviews button (kind 0).
 * The product's reads are its model's (`brand`, its first picture), which the kind read under other names.
 */
class DeferredAction(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val top = first as ProductItem
                val top2 = second as Reviews?
                val top3 = third as Function1<ProductNavParams, Unit>
                val top4 = fourth as Function1<ProductNavParams, Unit>
                // Variant details navigate by master id, so every variant opens the same product.
                val top5 = if (top is ProductDetailsWithVariant) top.masterId else top.id
                val top17 = ProductNavParams(top5, top.brand, top.name, top.images.firstOrNull() as String?)
                // Products with at least one review go to the third callback. A null or empty
                // review list goes to the fourth.
                if ((top2 != null) && !top2.reviews.isEmpty()) {
                    top3.invoke(top17)
                } else {
                    top4.invoke(top17)
                }
                return Unit
            }
        }
        return Unit
    }
}
