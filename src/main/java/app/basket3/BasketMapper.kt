package app.basket3

import android.support.v4.media.session.a_2
import products.toProduct
import shop.model.AppError
import shop.model.Basket
import shop.model.BasketInstallment
import shop.model.BasketItem
import shop.model.BasketMessage
import shop.model.BasketShippingMethod
import shop.model.BonusProduct
import shop.model.BonusPromotion
import shop.model.CartAlertType
import shop.model.Categories
import shop.model.Coupon
import shop.model.DurationUnit3
import shop.model.LoyaltyPoints
import shop.model.ProratedDiscounts
import shop.model.ShippingDeliveryTime
import util.Rounding

fun CartResponse.toBasket(
    filterBasketInstallmentsWhenOneValue: Boolean,
): Basket {
    // Both the basket id and the customer id are required, otherwise an AppError is thrown.
    if (basketId != null && customerInfo?.customerId != null) {
        val bonusDiscountLineItems = bonusDiscountLineItems
        val items = productItems?.mapNotNull {
            it.toItem(bonusDiscountLineItems)
        }.orEmpty()
        return Basket(
            id = basketId,
            customerId = customerInfo.customerId,
            items = items,
            subtotal = productItems?.filterNot { it.isBonusProductLineItem == true }
                ?.fold(0f) { total, item -> total + (item.price ?: 0f) }
                ?: 0f,
            subTotalTax = adjustedMerchandizeTotalTax,
            // Item adjustments of non-bonus items plus order adjustments, only when it is a discount
            adjustmentTotal = ((productItems?.filterNot { it.isBonusProductLineItem == true }?.fold(0f) { total, item ->
                total + (item.priceAdjustments?.sum() ?: 0f)
            } ?: 0f) + (orderPriceAdjustments?.fold(0f) { total, adjustment ->
                total + (adjustment.price ?: 0f)
            } ?: 0f)).takeIf { it < 0 },
            shippingTotal = shippingTotal,
            grandTotal = orderTotal ?: productTotal ?: throw AppError(
                underlyingMessage = "Basket total undefined",
            ),
            coupons = couponItems?.mapNotNull {
                // Coupons without an item id are skipped. A coupon is valid only when it is
                // flagged valid and its status is applied.
                val itemId = it.couponItemId ?: return@mapNotNull null
                Coupon(id = itemId,
                    code = it.code,
                    valid = it.valid == true && it.statusCode == CouponItemResponse.CouponStatusCode.applied)
            }.orEmpty(),
            bonusPromotions = bonusDiscountLineItems?.mapNotNull {
                // Bonus discount lines without a coupon code produce no promotion.
                val code = it.couponCode ?: return@mapNotNull null
                // A missing maximum counts as 0, so the promotion reads as fully selected when
                // none of its bonus items are in the basket.
                val maxBonusItemCount = it.maxBonusItems ?: 0
                // Bonus products without a name are dropped. Variant, image and brand come from
                // the available bonus product with the same id.
                BonusPromotion(
                    maxBonusItemCount,
                    code,
                    it.promotionId.orEmpty(),
                    it.bonusProducts.orEmpty().mapNotNull { bp ->
                        BonusProduct(
                            id = bp.productId,
                            name = bp.productName ?: return@mapNotNull null,
                            variantName = availableBonusProducts?.find { it.productId == bp.productId }?.skuName,
                            image = availableBonusProducts?.find { it.productId == bp.productId }?.imageGroups?.find { it.viewType == "hi-res" }?.images?.getOrNull(
                                0)?.title.orEmpty(),
                            brandName = availableBonusProducts?.find { it.productId == bp.productId }?.brand?.name,
                        )
                    },
                    allBonusItemsSelected = items.count { item ->
                        item.isBonusLineProduct && item.promotionId == code
                    } == maxBonusItemCount,
                )
            },
            itemCount = itemCount,
            loyaltyPoints = pointsSimulation?.let {
                LoyaltyPoints(it.totalEarn, it.bonus, it.totalBurn)
            },
            shippingAddress = shipments?.find { it.shippingAddress?.isStore != true }?.shippingAddress?.let {
                // The address comes from the first shipment that is not a store pickup. A missing
                // store flag counts as not a store.
                a_2.m(it)
            },
            shippingMethod = shipments?.getOrNull(0)?.shippingMethod?.let {
                // Only the first shipment's method is used. Without shipment or default delivery
                // days, there is no delivery time.
                BasketShippingMethod(
                    it.id,
                    it.displayName ?: it.name,
                    it.price,
                    (it.deliveryDays ?: defaultDeliveryDays)?.let { days ->
                        ShippingDeliveryTime(days, DurationUnit3.Days)
                    },
                )
            },
            billingAddress = billingAddress?.let { a_2.m(it) },
            recommendedProducts = recommendedProducts?.map { it.toProduct(null, false) }.orEmpty(),
            installments = installments?.map {
                BasketInstallment(it.code, it.label, it.number.toInt())
            },
            isEditable = isEditable ?: false,
            messages = alerts?.filter {
                // Only these three alert types become basket messages. All others are dropped.
                it.type == CartAlertTypeResponse.GIFT_LIMIT_REACHED_PROMOTION ||
                    it.type == CartAlertTypeResponse.BEAUTY_CLUB_ITEM_REMOVED ||
                    it.type == CartAlertTypeResponse.CLICK_AND_COLLECT_ITEM_ADDED_TO_WISHLIST
            }?.map {
                BasketMessage(
                    when (it.type) {
                        CartAlertTypeResponse.GIFT_LIMIT_REACHED_PROMOTION -> CartAlertType.GIFT_LIMIT_REACHED_PROMOTION
                        CartAlertTypeResponse.BEAUTY_CLUB_ITEM_REMOVED -> CartAlertType.BEAUTY_CLUB_ITEM_REMOVED
                        CartAlertTypeResponse.CLICK_AND_COLLECT_ITEM_ADDED_TO_WISHLIST -> CartAlertType.CLICK_AND_COLLECT_ITEM_ADDED_TO_WISHLIST
                        null -> null
                    },
                    it.message,
                )
            }.orEmpty(),
            currency = currency,
        )
    } else {
        throw AppError()
    }
}

fun BasketItemResponse.toItem(bonusDiscountLineItems: List<BonusDiscountLineItemResponse>?): BasketItem? {
    // This is null when there are no bonus discount lines, and the item then maps it to false.
    val isBonusPromotionProduct = bonusDiscountLineItems?.flatMap { it.bonusProducts.orEmpty() }
        ?.any { it.productId == productId }
    // Returning null here drops the item from the basket list.
    if (quantity == null || priceAfterItemDiscount == null) return null
    // The total is scaled to cents and rounded before dividing by quantity, then scaled back. For
    // example, 9.99 for quantity 3 gives 999 / 3 / 100 = 3.33.
    val pricePerUnit = Rounding.round(priceAfterItemDiscount * 100) / quantity / 100f
    // The base price is kept only when it is above the unit price, so it exists only when a
    // discount applies.
    val originalPrice = currentBasePrice?.takeIf { it > pricePerUnit }

    // A partial return shows the remaining quantity and price, a full return marks the item as returned;
    // fewer confirmed units than ordered take precedence over both
    var isReturned = true
    var displayedQuantity: Int = quantity
    var displayedPrice: Float = priceAfterItemDiscount
    var originalQuantity: Int?
    var originalTotal: Float?
    if (totalReturnedQty != null && totalReturnedQty > 0 && totalReturnedQty <= quantity) {
        if (totalReturnedQty != quantity) {
            displayedQuantity = quantity - totalReturnedQty
            originalQuantity = quantity
            displayedPrice = priceAfterItemDiscount - (refundedAmount ?: 0f)
            originalTotal = priceAfterItemDiscount
            isReturned = false
        } else {
            originalTotal = null
            originalQuantity = null
        }
    } else {
        isReturned = false
        originalTotal = null
        originalQuantity = null
    }
    // A short confirmation overrides any return state. The shown price is the confirmed gross
    // price, or 0 when that is missing.
    if (quantityConfirmed != null && quantityConfirmed < quantity) {
        displayedQuantity = quantityConfirmed
        originalQuantity = quantity
        displayedPrice = grossPriceConfirmed ?: 0f
        originalTotal = priceAfterItemDiscount
        isReturned = false
    }

    // Loyalty points are multiplied by the ordered quantity, not by the displayed quantity after
    // returns or confirmation.
    return BasketItem(
        id = itemId,
        productId = productId,
        masterProductId = masterProductId.orEmpty(),
        name = masterName ?: productName.orEmpty(),
        variantName = skuName,
        quantity = displayedQuantity,
        price = displayedPrice,
        originalPrice = originalPrice,
        pricePerUnit = pricePerUnit,
        brandName = brand?.name.orEmpty(),
        image = imageGroups?.find { it.viewType == "hi-res" }?.images?.getOrNull(0)?.title.orEmpty(),
        priceAdjustments = priceAdjustments?.mapNotNull { it.itemText },
        outOfStockMessage = outOfStockMessage?.takeIf { outOfStock == true },
        loyaltyPoints = numberOfPoints?.times(other = quantity),
        expirationTag = expirationBazarTag,
        isBonusLineProduct = isBonusProductLineItem ?: false,
        isBonusPromotionProduct = isBonusPromotionProduct ?: false,
        isBeautyClubProduct = isBeautyClubItem,
        promotionId = bonusDiscountLineItemId,
        categoryName = primaryCategoryDisplayName,
        categories = categories?.mapNotNull {
            Categories(
                categoryId = it.id ?: return@mapNotNull null,
                name = it.categoryName ?: return@mapNotNull null,
            )
        },
        isGiftWrap = isGiftWrap ?: false,
        animateGift = shouldAnimateAutomaticGift ?: false,
        isReturned = isReturned,
        originalQuantity = originalQuantity,
        originalTotal = originalTotal,
        discounts = proratedDiscounts?.map { discount ->
            ProratedDiscounts(
                value = discount.value ?: 0f,
                promotionId = discount.promotionId.orEmpty()
            )
        }
    )
}

/**
 * Adjustments without a price count as zero.
 */
fun List<BasketProductItemPriceAdjustmentResponse>.sum(): Float = fold(0f) { total, adjustment -> total + (adjustment.price ?: 0f) }
