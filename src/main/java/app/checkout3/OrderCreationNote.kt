package app.checkout3

import shop.model.OrderPaymentMethod

/** One payment of the order just placed, as the payment screen hands it on. Missing altogether; written from its caller. */
class OrderCreationNote(val orderNumber: String, val payment: OrderPaymentMethod)
