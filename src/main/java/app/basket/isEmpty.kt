package app.basket

import shop.model.Basket

/** A basket without products. Missing altogether; written from its caller (PaymentScreenKt). */
fun Basket.isEmpty(): Boolean = products.isEmpty()
