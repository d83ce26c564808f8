package checkout

import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsEvent2 as AnalyticsEventType
import app.analytics2.AddShippingInfoEventParams
import app.analytics2.ItemEventParams
import app.analytics2.RemoveFromCartEventParams
import shop.model.Coupon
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
        event = AnalyticsEventType.ADD_SHIPPING_INFO,
        params = AddShippingInfoEventParams(
            value = basket.total.toDouble(),
            items = ArrayList(basket.products.filterIsInstance<BasketItem>().map { item ->
                item.toAnalyticsProduct(promotionParams, item.quantity)
            }),
            coupon = (basket.coupons.firstOrNull() as Coupon?)?.code,
            shippingTier = shippingTier,
            sameBillingAddress = subscriptionBasket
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
        event = AnalyticsEventType.REMOVE_FROM_CART,
        params = RemoveFromCartEventParams(
            items = listOf(item.toAnalyticsProduct(promotionParams, quantity)),
            value = item.unitPrice.toDouble() * quantity
        )
    )
}

/** Maps a basket item to an analytics product row; items with a zero price are reported as samples. */
fun BasketItem.toAnalyticsProduct(
    promotionParams: PromotionParams?,
    quantity: Int
): ItemEventParams {
    val categories = categories
    return ItemEventParams(
        itemName = productName,
        itemId = productId,
        itemVariant = masterProductId,
        discount = oldPrice?.let { (it - unitPrice).toDouble() },
        quantity = quantity,
        itemCategory = if (price == 0f.toFloat()) {
            "sample"
        } else {
            // The first level falls back to primaryCategoryName when categories is null or empty.
            // Levels two and three are null when missing.
            categories?.getOrNull(0) ?: primaryCategoryName
        },
        itemCategory2 = categories?.getOrNull(1),
        itemCategory3 = categories?.getOrNull(2),
        itemBrand = brand,
        itemListName = null,
        price = unitPrice.toDouble(),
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

