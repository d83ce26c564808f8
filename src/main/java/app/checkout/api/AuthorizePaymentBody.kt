package app.checkout.api

import kh.b_2

/**
 * amount is nullable but has no default, so every caller must pass it, even as null.
 * paymentMethodId is the only non-null field.
 */
data class AuthorizePaymentBody(
    @b_2("amount") val amount : Float?,
    @b_2("payment_method_id") val paymentMethodId: String,
    @b_2("create_customer_payment_instrument") val createCustomerPaymentInstrument: Boolean? = null,
    @b_2("payment_card") val paymentCard: AuthorizationPaymentCardBody? = null,
    @b_2("c_transientTokenPayload") val cTransientTokenPayload: String? = null,
    @b_2("c_installmentNumber") val cInstallmentNumber: Int? = null
)
