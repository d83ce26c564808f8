package app.product.ui

import app.analytics2.AddToCartEventParams
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2
import shop.model.ProductItem
import shop.model.PromotionParams

/**
 * The add-to-cart event of [quantity] units of [product] (its chosen [variant] result and the
 * search [terms] are not sent): the value is the units' price.
 */
fun addToCartEvent(product: ProductItem, promotion: PromotionParams?, quantity: Int, variant: Any?, terms: List<String>): AnalyticsEvent =
    AnalyticsEvent(
        AnalyticsEvent2.ADD_TO_CART,
        AddToCartEventParams(value = product.price.toDouble() * quantity, items = com.bumptech.glide.e_2.Q(product, promotion, quantity)),
    )
