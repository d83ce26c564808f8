package app.product.ui

import shop.model.Reviews
import shop.model.Showcase

/** The state of the product page's options section (named by its call alone; no member is read). */
class OptionsState

/**
 * The details accordion's reviews entry (kind 0; missing altogether, written from its call): a product with reviews
 * opens their list ([onReviewsClick]), one without the form for its first ([onWriteReviewClick]).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class DetailsClickLambda(
    private val product: Any?, private val reviews: Reviews?, private val onReviewsClick: Function1<Any?, Any?>,
    private val onWriteReviewClick: Function1<Any?, Any?>, private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? =
        if ((reviews?.totalReviews ?: 0) > 0) onReviewsClick(product) else onWriteReviewClick(product)
}

/** A shelf's impression: [onShelfShown] with the shelf (kind 0; missing altogether, written from its call). */
@Suppress("UNUSED_PARAMETER")
class ShelfImpressionLambda(private val onShelfShown: Function1<Any?, Any?>, private val shelf: Showcase, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(key: Any?): Any? = onShelfShown(shelf)
}

/** A shelf's product tapped: [onShelfItemClick] with the shelf and the product (kind 0; missing altogether, written from its call). */
@Suppress("UNUSED_PARAMETER")
class ShelfItemLambda(private val onShelfItemClick: Function2<Any?, Any?, Any?>, private val shelf: Showcase, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(product: Any?): Any? = onShelfItemClick(shelf, product)
}
