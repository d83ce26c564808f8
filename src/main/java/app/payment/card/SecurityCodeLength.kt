package app.payment.card

import shop.model.CreditCardIssuer

/**
 * The security code's length of a card of [brand]: the length its issuer among [cardBrands] gives (matched by
 * id or name, case ignored), else 3, as the add card form's [app.checkout3.NewCardForm] falls back.
 */
fun securityCodeLength(brand: String, cardBrands: List<*>): Int =
    cardBrands.filterIsInstance<CreditCardIssuer>()
        .firstOrNull { it.id.equals(brand, ignoreCase = true) || it.name.equals(brand, ignoreCase = true) }
        ?.securityCodeLength ?: 3
