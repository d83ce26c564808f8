package checkout

import app.analytics2.AnalyticsEvent
import app.task.AnalyticsEventParams
import analytics.AnalyticsEventType
import shop.model.Basket
import shop.model.BasketItem
import shop.model.PromotionParams

fun buildAddShippingInfoEvent(
    basket: Basket,
    promotionParams: PromotionParams?,
    subscriptionBasket: Boolean,
    shippingTier: String
): AnalyticsEvent {
    // Prices are widened to Double for the analytics payload, and each product reports its own
    // basket quantity.
    return AnalyticsEvent(
        eventType = AnalyticsEventType.ADD_SHIPPING_INFO,
        parameters = AnalyticsEventParams.AddShippingInfoEventParams(
            totalPrice = basket.totalPrice.toDouble(),
            products = basket.products.map { item ->
                item.toAnalyticsProduct(promotionParams, item.quantity)
            },
            couponCode = basket.coupons.firstOrNull()?.code,
            shippingTier = shippingTier,
            subscriptionBasket = subscriptionBasket
        )
    )
}

fun buildAddShippingInfoEventFromBasket(
    basket: Basket, promotionParams: PromotionParams?,
    subscriptionBasket: Boolean
): AnalyticsEvent {
    // A basket with no shipping method yields an empty tier name rather than null.
    val shippingTier = basket.shippingMethod?.name ?: ""

    return buildAddShippingInfoEvent(
        basket, promotionParams, subscriptionBasket, shippingTier
    )
}

fun buildRemoveFromCartEvent(
    item: BasketItem,
    promotionParams: PromotionParams?, quantity: Int
): AnalyticsEvent {
    // The total uses the quantity passed in, not item.quantity, so a partial removal is reported
    // correctly. For example, unit price 2.5 with quantity 3 gives 7.5.
    return AnalyticsEvent(
        eventType = AnalyticsEventType.REMOVE_FROM_CART,
        parameters = AnalyticsEventParams.RemoveFromCartEventParams(
            products = listOf(item.toAnalyticsProduct(promotionParams, quantity)),
            totalPrice = item.unitPrice.toDouble() * quantity
        )
    )
}

/** Maps a basket item to an analytics product row; items with a zero price are reported as samples. */
fun BasketItem.toAnalyticsProduct(
    promotionParams: PromotionParams?,
    quantity: Int
): AnalyticsEventParams.ItemEventParams {
    val categories = categories
    return AnalyticsEventParams.ItemEventParams(
        productId = productId,
        variantId = masterProductId,
        discount = oldPrice?.let { (it - unitPrice).toDouble() },
        quantity = quantity,
        category = if (price == 0f.toFloat()) {
            "sample"
        } else {
            // The first level falls back to primaryCategoryName when categories is null or empty.
            // Levels two and three are null when missing.
            categories?.getOrNull(0)?.categoryName ?: primaryCategoryName
        },
        category2 = categories?.getOrNull(1)?.categoryName,
        category3 = categories?.getOrNull(2)?.categoryName,
        categoryId1 = categories?.getOrNull(0)?.categoryId,
        categoryId2 = categories?.getOrNull(1)?.categoryId,
        categoryId3 = categories?.getOrNull(2)?.categoryId,
        brand = brand,
        itemListName = null,
        price = unitPrice.toDouble(),
        itemId = itemId,
        promotionId = promotionParams?.promotionId,
        creativeName = promotionParams?.creativeName,
        creativeSlot = promotionParams?.creativeSlot,
        locationId = promotionParams?.locationId,
        promotionName = promotionParams?.promotionName,
        promotionPosition = promotionParams?.promotionPosition,
        slotConfigDescription = promotionParams?.slotConfigDescription,
        slotId = promotionParams?.slotId,
    )
}

