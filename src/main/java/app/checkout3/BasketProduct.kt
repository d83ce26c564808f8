package app.checkout3

/** A product of the basket, as the payment screen names it (the basket's item). */
typealias BasketProduct = shop.model.BasketItem
