/*
 * Holds one basket line as an immutable value: product identity, quantity, three Float prices
 * (current, old and unit), stock and promotion texts, bonus, prize and gift flags, and prorated
 * order discounts. Because it is a plain class, equality, hashing and text form are written by
 * hand, and all three walk the fields in constructor order. withQuantity derives a copy that
 * differs only in quantity. Float fields are compared with total-order semantics, so equals and
 * hashCode agree on NaN and signed zero. Adding a property means changing the constructor,
 * withQuantity, equals, hashCode and toString together, or copies and comparisons silently drop
 * it.
 */
package shop.model

/**
 * Item no carrinho.
 */
class BasketItem(
    val itemId: String,
    val productId: String,
    val masterProductId: String,
    val productName: String,
    val variationName: String?,
    val quantity: Int,
    val price: Float,
    val oldPrice: Float?,
    val unitPrice: Float,
    val brand: String,
    val imageUrl: String,
    val discountDescription: List<String>?,
    val outOfStockDescription: String?,
    val loyaltyPoints: Int?,
    val badge: String?,
    val isBonusPromotionProduct: Boolean,
    val isSelectedBonus: Boolean,
    val isSelectedPrize: Boolean,
    val promotionId: String?,
    val primaryCategoryName: String?,
    val categories: List<String>?,
    val isGiftWrap: Boolean,
    val shouldAnimateAutomaticGift: Boolean,
    val isReturned: Boolean,
    val oldQuantity: Int?,
    val oldTotalPrice: Float?,
    val orderDiscounts: List<ProratedDiscounts>?
) {
    companion object {
        /**
         * Copies every property of item by name and replaces only quantity. price, oldPrice,
         * oldQuantity and oldTotalPrice are carried over as they were, so nothing here recomputes
         * a total from the new quantity. The list properties are passed by reference, so the copy
         * and the source share the same list objects. No range check is made: zero or a negative
         * quantity goes straight into the copy.
         */
        fun withQuantity(item: BasketItem, quantity: Int): BasketItem =
            BasketItem(
                itemId = item.itemId,
                productId = item.productId,
                masterProductId = item.masterProductId,
                productName = item.productName,
                variationName = item.variationName,
                quantity = quantity,
                price = item.price,
                oldPrice = item.oldPrice,
                unitPrice = item.unitPrice,
                brand = item.brand,
                imageUrl = item.imageUrl,
                discountDescription = item.discountDescription,
                outOfStockDescription = item.outOfStockDescription,
                loyaltyPoints = item.loyaltyPoints,
                badge = item.badge,
                isBonusPromotionProduct = item.isBonusPromotionProduct,
                isSelectedBonus = item.isSelectedBonus,
                isSelectedPrize = item.isSelectedPrize,
                promotionId = item.promotionId,
                primaryCategoryName = item.primaryCategoryName,
                categories = item.categories,
                isGiftWrap = item.isGiftWrap,
                shouldAnimateAutomaticGift = item.shouldAnimateAutomaticGift,
                isReturned = item.isReturned,
                oldQuantity = item.oldQuantity,
                oldTotalPrice = item.oldTotalPrice,
                orderDiscounts = item.orderDiscounts
            )
    }

    /**
     * Checks every constructor property with && in constructor order, so the first mismatch ends
     * the comparison. The lists are compared with List.equals, which is element by element and
     * order-sensitive: ["a","b"] and ["b","a"] make two items unequal.
     */
    override fun equals(other: Any?): Boolean {
        // An identity match returns true at once, before any field is read.
        if (this === other) return true
        // Floats are compared by total order / equals(), not IEEE equality
        return other is BasketItem &&
            itemId == other.itemId &&
            productId == other.productId &&
            masterProductId == other.masterProductId &&
            productName == other.productName &&
            variationName == other.variationName &&
            quantity == other.quantity &&
            price.compareTo(other.price) == 0 &&
            (oldPrice as Any?) == other.oldPrice &&
            unitPrice.compareTo(other.unitPrice) == 0 &&
            brand == other.brand &&
            imageUrl == other.imageUrl &&
            discountDescription == other.discountDescription &&
            outOfStockDescription == other.outOfStockDescription &&
            loyaltyPoints == other.loyaltyPoints &&
            badge == other.badge &&
            isBonusPromotionProduct == other.isBonusPromotionProduct &&
            isSelectedBonus == other.isSelectedBonus &&
            isSelectedPrize == other.isSelectedPrize &&
            promotionId == other.promotionId &&
            primaryCategoryName == other.primaryCategoryName &&
            categories == other.categories &&
            isGiftWrap == other.isGiftWrap &&
            shouldAnimateAutomaticGift == other.shouldAnimateAutomaticGift &&
            isReturned == other.isReturned &&
            oldQuantity == other.oldQuantity &&
            (oldTotalPrice as Any?) == other.oldTotalPrice &&
            orderDiscounts == other.orderDiscounts
    }

    /**
     * Folds the fields in constructor order with the usual step result = 31 * result + fieldHash,
     * a null field adding 0. price and unitPrice use Float.hashCode, which hashes the float's bit
     * pattern. This matches the compareTo checks in equals: 0.0f and -0.0f are unequal and hash
     * differently, while two NaN prices are equal and hash alike.
     */
    override fun hashCode(): Int {
        var result = itemId.hashCode()
        result = 31 * result + productId.hashCode()
        result = 31 * result + masterProductId.hashCode()
        result = 31 * result + productName.hashCode()
        result = 31 * result + (variationName?.hashCode() ?: 0)
        result = 31 * result + quantity.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + (oldPrice?.hashCode() ?: 0)
        result = 31 * result + unitPrice.hashCode()
        result = 31 * result + brand.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (discountDescription?.hashCode() ?: 0)
        result = 31 * result + (outOfStockDescription?.hashCode() ?: 0)
        // minQuantity and maxQuantity are always null
        result = 31 * 31 * result
        result = 31 * result + (loyaltyPoints?.hashCode() ?: 0)
        result = 31 * result + (badge?.hashCode() ?: 0)
        result = 31 * result + isBonusPromotionProduct.hashCode()
        result = 31 * result + isSelectedBonus.hashCode()
        result = 31 * result + isSelectedPrize.hashCode()
        result = 31 * result + (promotionId?.hashCode() ?: 0)
        result = 31 * result + (primaryCategoryName?.hashCode() ?: 0)
        result = 31 * result + (categories?.hashCode() ?: 0)
        result = 31 * result + isGiftWrap.hashCode()
        result = 31 * result + shouldAnimateAutomaticGift.hashCode()
        result = 31 * result + isReturned.hashCode()
        result = 31 * result + (oldQuantity?.hashCode() ?: 0)
        result = 31 * result + (oldTotalPrice?.hashCode() ?: 0)
        result = 31 * result + (orderDiscounts?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the fields in constructor order and prints minQuantity=null and maxQuantity=null as
     * fixed text, which no property backs.
     */
    override fun toString(): String =
        "BasketItem(itemId=$itemId, productId=$productId, masterProductId=$masterProductId, productName=$productName, variationName=$variationName, quantity=$quantity, price=$price, oldPrice=$oldPrice, unitPrice=$unitPrice, brand=$brand, imageUrl=$imageUrl, discountDescription=$discountDescription, outOfStockDescription=$outOfStockDescription, minQuantity=null, maxQuantity=null, loyaltyPoints=$loyaltyPoints, badge=$badge, isBonusPromotionProduct=$isBonusPromotionProduct, isSelectedBonus=$isSelectedBonus, isSelectedPrize=$isSelectedPrize, promotionId=$promotionId, primaryCategoryName=$primaryCategoryName, categories=$categories, isGiftWrap=$isGiftWrap, shouldAnimateAutomaticGift=$shouldAnimateAutomaticGift, isReturned=$isReturned, oldQuantity=$oldQuantity, oldTotalPrice=$oldTotalPrice, orderDiscounts=$orderDiscounts)"
}
