package app.checkout.api

import app.basket3.PaymentMethodType
import kh.b_2

/**
 * amount has no default and must always be passed, even as null. Every field after paymentMethodId
 * defaults to null.
 */
data class PaymentMethodBody
constructor(
    @b_2("amount")
    val amount: Float?,

    @b_2("payment_method_id")
    val paymentMethodId: PaymentMethodType,

    @b_2("payment_card")
    val paymentCard: PaymentCardBody? = null,

    @b_2("c_installmentNumber")
    val cInstallmentNumber: Int? = null,

    @b_2("gift_certificate_code")
    val giftCertificateCode: String? = null,

    @b_2("c_giftCardNumber")
    val giftCardNumber: String? = null,

    @b_2("c_giftCardPin")
    val giftCardPin: String? = null,
)
