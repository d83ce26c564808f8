/*
 * Converts the backend's basket response into the app's shop model. toBasket drives the
 * conversion: it maps each product line through toItem, addresses through toAddress and
 * toClickAndCollectStore, and payment instruments through toPaymentMethod. The same bonus discount
 * line items feed both the basket's promotions and each item, where they mark products that belong
 * to a bonus promotion. A promotion's completion is then judged by counting the items that came
 * out of toItem. Two exhaustive enum mappings translate between backend payment codes and app
 * payment methods, with several backend codes folding into one app method.
 */
package app.basket3

import address.AddressResponse
import app.catalog.filter.ProductDetailsImageGroupResponse
import shop.model.Address
import shop.model.AppError
import shop.model.Basket
import shop.model.BasketInstallment
import shop.model.BasketItem
import shop.model.BasketMessage
import shop.model.BasketShippingMethod
import shop.model.BonusProduct
import shop.model.BonusPromotion
import shop.model.CartAlertType
import shop.model.ClickAndCollectStore
import shop.model.DurationUnit3
import shop.model.LoyaltyPoints
import shop.model.OrderPaymentMethod
import shop.model.PaymentAuthStatus
import shop.model.PaymentMethod
import shop.model.ProratedDiscounts
import shop.model.ShippingDeliveryTime
import kotlin.math.roundToInt

fun BasketResponse.toBasket(
    filterBasketInstallmentsWhenOneValue: Boolean,
): Basket {
    val customerId = customerInfo?.customerId
    // Both ids are required; a basket missing either falls to the else branch and throws instead
    // of returning a partial basket.
    if (basketId != null && customerId != null) {
        val bonusDiscountLineItems = bonusDiscountLineItems
        // Lines for which toItem returns null, because quantity or discounted price is missing,
        // are dropped. A null productItems list gives an empty product list.
        val items = productItems?.mapNotNull {
            it.toItem(bonusDiscountLineItems)
        }.orEmpty()
        // Subtotal and discount skip selected bonus lines, and missing prices count as 0. Example:
        // prices 10 and 5 plus a bonus line give a subtotal of 15. Item adjustments of -2 plus
        // order adjustments of -3 give a discount of -5, while a sum of 0 or more gives a null
        // discount. The total uses orderTotal, then productTotal, and throws only when both are
        // null.
        return Basket(
            basketId = basketId,
            customerId = customerId,
            products = items,
            subtotal = productItems?.filterNot { it.bonusProductLineItem == true }
                ?.fold(0f) { total, item -> total + (item.price ?: 0f) }
                ?: 0f,
            tax = adjustedMerchandizeTotalTax,
            // Item adjustments of non-bonus items plus order adjustments, only when it is a discount
            discount = ((productItems?.filterNot { it.bonusProductLineItem == true }?.fold(0f) { total, item ->
                total + (item.priceAdjustments?.sum() ?: 0f)
            } ?: 0f) + (orderPriceAdjustments?.sum() ?: 0f)).takeIf { it < 0 },
            shipping = shippingTotal,
            total = orderTotal ?: productTotal ?: throw AppError(message = "Basket total undefined"),
            coupons = couponItems?.mapNotNull {
                // Coupons without an item id are dropped. A coupon counts as valid only when the
                // valid flag is true and its status is applied; a null flag or any other status
                // makes it invalid.
                val itemId = it.couponItemId ?: return@mapNotNull null
                shop.model.Coupon(
                    couponId = itemId,
                    code = it.code,
                    isValid = it.valid == true && it.statusCode == CouponItemResponse.CouponStatusCode.applied
                )
            }.orEmpty(),
            bonusPromotions = bonusDiscountLineItems?.mapNotNull {
                // Promotions without a coupon code are dropped. A missing maxBonusItems becomes 0,
                // which makes hasChosenAllBonuses true when no bonus item of that promotion is
                // selected.
                val code = it.couponCode ?: return@mapNotNull null
                val maxBonusItemCount = it.maxBonusItems ?: 0
                // Bonus products without a name are dropped. Variant, image and brand come from
                // the bonus product details with the same id.
                BonusPromotion(
                    promotionId = it.id.orEmpty(),
                    promotionTitle = code,
                    maxBonusItems = maxBonusItemCount,
                    bonusProducts = it.bonusProducts.orEmpty().mapNotNull { bp ->
                        val details = customBonusProductLineDetails?.find { d -> d.productId == bp.productId }
                        // hasChosenAllBonuses needs the count of selected bonus items carrying
                        // this promotion id to equal the maximum exactly: with a maximum of 2, one
                        // chosen item gives false.
                        BonusProduct(
                            productId = bp.productId,
                            productName = bp.productName ?: return@mapNotNull null,
                            variationName = details?.variationName,
                            imageUrl = details?.imageGroups.hiResImage(),
                            brand = details?.brand?.name,
                        )
                    },
                    hasChosenAllBonuses = items.count { item ->
                        item.isSelectedBonus && item.promotionId == it.id
                    } == maxBonusItemCount,
                )
            },
            redeemedLoyaltyPoints = totalPoints,
            loyaltyPoints = pointsSimulation?.let {
                // The arguments are positional, so their order (earned, bonus, burned) must match
                // the LoyaltyPoints constructor.
                LoyaltyPoints(it.totalEarn, it.bonus, it.totalBurn)
            },
            shippingAddress = shipments?.find { it.shippingAddress?.isStore != true }?.shippingAddress?.toAddress(),
            shippingMethod = shipments?.getOrNull(0)?.shippingMethod?.let {
                // Only the first shipment's method is used. Without shipment or basket delivery
                // days, there is no delivery time.
                BasketShippingMethod(
                    it.id,
                    it.name,
                    it.price,
                    (it.deliveryTime ?: deliveryTimeInDays)?.let { days ->
                        ShippingDeliveryTime(days, DurationUnit3.Days)
                    },
                )
            },
            billingAddress = billingAddress?.toAddress(),
            paymentMethods = paymentInstruments?.map { it.toPaymentMethod() },
            installments = installments?.let { list ->
                list.filterNot { filterBasketInstallmentsWhenOneValue && list.size == 1 }
            }?.map {
                // When the flag is set and the backend sends exactly one installment, the filter
                // empties the list, so the basket gets an empty list rather than null. Without the
                // flag, every installment is kept.
                BasketInstallment(it.label, it.value, it.qty.toInt())
            },
            hasSelectedGiftWrap = containsGiftWrap ?: false,
            messages = flashMessages?.mapNotNull {
                // Only the three known flash types become basket messages.
                val type = when (it.type) {
                    FlashMessageType.GIFT_LIMIT_REACHED_PROMOTION -> CartAlertType.GIFT_LIMIT_REACHED_PROMOTION
                    FlashMessageType.BEAUTY_CLUB_ITEM_REMOVED -> CartAlertType.BEAUTY_CLUB_ITEM_REMOVED
                    FlashMessageType.CLICK_AND_COLLECT_ITEM_ADDED_TO_WISHLIST -> CartAlertType.CLICK_AND_COLLECT_ITEM_ADDED_TO_WISHLIST
                    // The when covers every FlashMessageType and null, so a new flash type needs
                    // its own branch here before this compiles.
                    null -> return@mapNotNull null
                }
                BasketMessage(type, it.message)
            }.orEmpty(),
            approachingCouponMessage = approachingCouponMessage,
            // The pickup store is the shipment address flagged as a store.
            clickAndCollectStore = shipments?.find { it.shippingAddress?.isStore == true }?.shippingAddress?.toClickAndCollectStore(),
            clickAndCollectMessages = null,
        )
    } else {
        // Unlike the undefined-total case, this AppError carries no message.
        throw AppError()
    }
}

/** The address as the app shows it: street and outdoor number, indoor number as complement. */
fun AddressResponse.toAddress(): Address = Address(
    preferred = preferred,
    id = addressId,
    postalCode = postalCode.orEmpty(),
    street = address1.orEmpty(),
    number = outdoorNumber,
    complement = indoorNumber,
    neighborhood = neighborhood,
    city = city,
    stateCode = stateCode,
    firstName = firstName,
    lastName = lastName,
    phone = phone,
    mobilePhone = phone2,
    references = address2,
    ibgeCode = ibgeCode,
)

/**
 * A payment instrument of the basket. Without an authorization status it is still pending; status 1
 * is authorized, any other status an error.
 */
fun PaymentInstrumentResponse.toPaymentMethod(): OrderPaymentMethod {
    // A missing authorization object and a missing status both count as pending. The error message
    // is kept only for the Error status, and isPaid is true only for Authorized.
    val authStatus = when (authorizationStatus?.status) {
        null -> PaymentAuthStatus.Pending
        1 -> PaymentAuthStatus.Authorized
        else -> PaymentAuthStatus.Error
    }
    return OrderPaymentMethod(
        paymentMethodId = paymentInstrumentId,
        type = paymentMethodId?.toPaymentMethod(),
        amount = amount,
        paymentCard = null,
        installments = null,
        installmentValue = null,
        voucherCode = maskedGiftCertificateCode,
        pixCode = cDefaultPixQRCode,
        pixExpirationTime = null,
        authorizationStatus = authStatus,
        authorizationErrorMessage = authorizationStatus?.message?.takeIf { authStatus == PaymentAuthStatus.Error },
        isPaid = authStatus == PaymentAuthStatus.Authorized,
        payPalToken = payPalToken,
        oxxoInfo = null,
    )
}

/** CREDITCARD and CREDIT_MEMO fold into CREDIT_CARD and VOUCHER. */
fun PaymentMethodType.toPaymentMethod(): PaymentMethod = when (this) {
    // Both mappings are exhaustive, so a new enum constant must be added to each. They are not
    // inverses: CREDITCARD comes back as CREDIT_CARD, and CREDIT_MEMO becomes VOUCHER, which maps
    // back to GIFT_CERTIFICATE.
    PaymentMethodType.CREDIT_CARD, PaymentMethodType.CREDITCARD -> PaymentMethod.CREDIT_CARD
    PaymentMethodType.PIX -> PaymentMethod.PIX
    PaymentMethodType.PAYPAL -> PaymentMethod.PAYPAL
    PaymentMethodType.GIFT_CERTIFICATE, PaymentMethodType.CREDIT_MEMO -> PaymentMethod.VOUCHER
    PaymentMethodType.GIFT_CARD -> PaymentMethod.GIFT_CARD
    PaymentMethodType.SHIPAY_MERCADOPAGO -> PaymentMethod.SHIPAY_MERCADOPAGO
    PaymentMethodType.BOLETO -> PaymentMethod.BOLETO
    PaymentMethodType.OXXO_CASH -> PaymentMethod.OXXO_CASH
    PaymentMethodType.SPEI -> PaymentMethod.SPEI
    PaymentMethodType.APLAZO -> PaymentMethod.APLAZO
}

/** The backend's code of a payment method; a voucher is a gift certificate. */
fun PaymentMethod.toPaymentMethodCode(): PaymentMethodType = when (this) {
    // Each app method maps to a single backend code, so the alias codes CREDITCARD and CREDIT_MEMO
    // are never produced here.
    PaymentMethod.CREDIT_CARD -> PaymentMethodType.CREDIT_CARD
    PaymentMethod.PIX -> PaymentMethodType.PIX
    PaymentMethod.PAYPAL -> PaymentMethodType.PAYPAL
    PaymentMethod.VOUCHER -> PaymentMethodType.GIFT_CERTIFICATE
    PaymentMethod.GIFT_CARD -> PaymentMethodType.GIFT_CARD
    PaymentMethod.SHIPAY_MERCADOPAGO -> PaymentMethodType.SHIPAY_MERCADOPAGO
    PaymentMethod.BOLETO -> PaymentMethodType.BOLETO
    PaymentMethod.OXXO_CASH -> PaymentMethodType.OXXO_CASH
    PaymentMethod.SPEI -> PaymentMethodType.SPEI
    PaymentMethod.APLAZO -> PaymentMethodType.APLAZO
}

/**
 * Takes the first image of the first group whose view type is "hi-res". A null list, no such group
 * or an empty image list gives null.
 */
private fun List<ProductDetailsImageGroupResponse>?.hiResImage(): String? =
    this?.find { it.viewType == "hi-res" }?.images?.getOrNull(0)?.link

/**
 * Returns null when quantity or the discounted price is missing, and toBasket then drops the line.
 * The bonus check runs first but does not depend on those fields.
 */
fun BasketItemResponse.toItem(bonusDiscountLineItems: List<BonusDiscountLineItemResponse>?): BasketItem? {
    // True when this product id appears among any promotion's bonus products. A null list of bonus
    // line items yields null, which becomes false in the result.
    val isBonusPromotionProduct = bonusDiscountLineItems?.flatMap { it.bonusProducts.orEmpty() }
        ?.any { it.productId == productId }
    if (quantity == null || priceAfterItemDiscount == null) return null
    // The price is rounded to cents, integer-divided by the quantity, then turned back into units,
    // so sub-cent remainders are cut. Example: 10.00 for 3 units gives 1000 / 3 = 333, so 3.33.
    val pricePerUnit = (priceAfterItemDiscount * 100).roundToInt() / quantity / 100f
    // The base price is shown as the old price only when it exceeds the unit price, e.g. a base of
    // 4.00 against 3.33. An equal or lower base gives null.
    val originalPrice = currentBasePrice?.takeIf { it > pricePerUnit }

    // A partial return shows the remaining quantity and price, a full return marks the item as returned;
    // fewer confirmed units than ordered take precedence over both
    var isReturned = true
    var displayedQuantity: Int = quantity
    var displayedPrice: Float = priceAfterItemDiscount
    var originalQuantity: Int?
    var originalTotal: Float?
    val totalReturnedQty = totalReturnedQuantity
    // Only a returned quantity from 1 up to the ordered quantity counts as a return. Partial
    // example: 3 ordered, 1 returned, price 30, refunded 10 shows 2 units for 20, with the old
    // values 3 and 30. On a full return the item stays marked returned and shows its ordered
    // quantity and price.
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
    // This runs after the return logic and overrides it. Example: 3 ordered and 2 confirmed shows
    // 2 units at the confirmed gross price (0 when missing), with the old values 3 and the
    // discounted price, and the item is not marked returned.
    if (quantityConfirmed != null && quantityConfirmed < quantity) {
        displayedQuantity = quantityConfirmed
        originalQuantity = quantity
        displayedPrice = grossPriceConfirmed ?: 0f
        originalTotal = priceAfterItemDiscount
        isReturned = false
    }

    // Loyalty points multiply the per-unit points by the ordered quantity, not the displayed one.
    // The product name prefers the master name, and missing flags default to false.
    return BasketItem(
        itemId = itemId,
        productId = productId,
        masterProductId = masterProductId.orEmpty(),
        productName = masterName ?: productName.orEmpty(),
        variationName = variationName,
        quantity = displayedQuantity,
        price = displayedPrice,
        oldPrice = originalPrice,
        unitPrice = pricePerUnit,
        brand = brand?.name.orEmpty(),
        imageUrl = imageGroups.hiResImage().orEmpty(),
        discountDescription = priceAdjustments?.mapNotNull { it.itemText },
        outOfStockDescription = outOfStockMessage?.takeIf { outOfStock == true },
        loyaltyPoints = numberOfPoints?.times(other = quantity),
        badge = expirationBazarTag,
        isBonusPromotionProduct = isBonusPromotionProduct ?: false,
        isSelectedBonus = bonusProductLineItem ?: false,
        isSelectedPrize = isBeautyClubItem,
        promotionId = bonusDiscountLineItemId,
        primaryCategoryName = primaryCategoryName,
        categories = categoriesResponse?.mapNotNull { it.categoryName },
        isGiftWrap = isGiftWrap ?: false,
        shouldAnimateAutomaticGift = shouldAnimateAutomaticGift ?: false,
        isReturned = isReturned,
        oldQuantity = originalQuantity,
        oldTotalPrice = originalTotal,
        orderDiscounts = cProratedDiscounts?.map { discount ->
            ProratedDiscounts(
                promotionId = discount.promotionId.orEmpty(),
                value = discount.value ?: 0f,
            )
        }
    )
}

/**
 * Adjustments with a null price add 0, and an empty list sums to 0.
 */
fun List<BasketProductItemPriceAdjustmentResponse>.sum(): Float = fold(0f) { total, adjustment -> total + (adjustment.price ?: 0f) }

/** How many units the basket holds, all its items' quantities together: the bottom bar's basket badge. */
val Basket.totalQuantity: Int
    get() = products.filterIsInstance<BasketItem>().sumOf { it.quantity }

/** A shipment address flagged as a store: the pickup store (of a basket or an order). */
fun AddressResponse.toClickAndCollectStore(): ClickAndCollectStore = ClickAndCollectStore(
    id = storeId ?: addressId.orEmpty(),
    name = storeName,
    address = address1,
    distance = null,
    openingHours = null,
    eta = defaultETA,
    currentlyOpen = null,
    nextTimeOpen = null,
    openUntil = null,
    phone = phone,
    available = availabilityStoreStatus != "unavailable",
    items = null,
)
