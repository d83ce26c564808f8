/*
 * Request body for one payment on an order: an amount, a method type, and optional card,
 * installment or gift details.
 */
package app.checkout.api

import app.basket3.PaymentMethodType
import com.google.gson.annotations.SerializedName

data class PaymentMethodBody
/**
 * Only amount and paymentMethodId must be passed, and the rest default to null. By default Gson
 * leaves null fields out of the JSON, so unused options are not sent.
 */
constructor(
    @SerializedName("amount")
    val amount: Float?,

    @SerializedName("payment_method_id")
    val paymentMethodId: PaymentMethodType,

    @SerializedName("payment_card")
    val paymentCard: PaymentCardBody? = null,

    @SerializedName("c_installmentNumber")
    val cInstallmentNumber: Int? = null,

    @SerializedName("gift_certificate_code")
    val giftCertificateCode: String? = null,

    @SerializedName("c_giftCardNumber")
    val giftCardNumber: String? = null,

    @SerializedName("c_giftCardPin")
    val giftCardPin: String? = null,
)
