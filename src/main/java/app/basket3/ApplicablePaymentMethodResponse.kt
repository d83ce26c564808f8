package app.basket3

import kh.b_2

/**
 * Only name is non-null; a null cards list and an empty one are distinct states.
 */
data class ApplicablePaymentMethodResponse(
    @b_2("id")
    var id: PaymentMethodType?,
    @b_2("name")
    var name: String,
    @b_2("cards")
    var cards: List<PaymentMethodCardResponse>?,
    @b_2("c_flexKey")
    var flexKey: String?
)
