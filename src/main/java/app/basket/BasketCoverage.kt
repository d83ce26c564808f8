package app.basket

import shop.model.Basket

/** The basket's gift certificates and gift cards pay its whole total: nothing is left to pay. */
fun Basket.coversTotal(): Boolean = paymentMethodsTotal >= total
