/*
 * Record of one payment applied to an order, with card, instalment, voucher and several
 * method-specific details, most of them optional. Equality compares all fourteen fields in
 * declaration order. hashCode folds the same fields in the same order with the 31-multiplier
 * scheme.
 */
package shop.model

import java.util.Date

class OrderPaymentMethod(
    val paymentMethodId: String,
    val type: PaymentMethod?,
    val amount: Float,
    val paymentCard: CreditCard?,
    val installments: Int?,
    val installmentValue: Float?,
    val voucherCode: String?,
    val pixCode: String?,
    val pixExpirationTime: Date?,
    val authorizationStatus: PaymentAuthStatus,
    val authorizationErrorMessage: String?,
    val isPaid: Boolean,
    val payPalToken: String?,
    val oxxoInfo: OxxoInfo?,
) {
    /** {@inheritDoc} */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderPaymentMethod) return false

        if (!this.paymentMethodId.equals(other.paymentMethodId)) return false
        if (type != other.type) return false
        // Float.compare is used instead of == so that NaN matches NaN and 0.0 differs from -0.0,
        // the same distinctions amount.hashCode() draws from the float's bits.
        if (java.lang.Float.compare(amount, other.amount) != 0) return false
        if (this.paymentCard != other.paymentCard) return false
        if (this.installments != other.installments) return false
        if (this.installmentValue != other.installmentValue) return false
        if (this.voucherCode != other.voucherCode) return false
        if (this.pixCode != other.pixCode) return false
        // Dates are equal when they hold the same millisecond instant.
        if (this.pixExpirationTime != other.pixExpirationTime) return false
        if (authorizationStatus != other.authorizationStatus) return false
        if (this.authorizationErrorMessage != other.authorizationErrorMessage) return false
        // isPaid is compared directly, so a paid and an unpaid record with all other fields alike
        // are different.
        if (isPaid != other.isPaid) return false
        if (this.payPalToken != other.payPalToken) return false
        if (this.oxxoInfo != other.oxxoInfo) return false

        return true
    }

    /** {@inheritDoc} */
    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next field's hash, with 0 for
        // null; for example, field hashes 5 then 7 give 31*5+7 = 162. Int overflow wraps silently.
        var result = paymentMethodId.hashCode()
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + amount.hashCode()
        result = 31 * result + (paymentCard?.hashCode() ?: 0)
        result = 31 * result + (installments?.hashCode() ?: 0)
        result = 31 * result + (installmentValue?.hashCode() ?: 0)
        result = 31 * result + (voucherCode?.hashCode() ?: 0)
        result = 31 * result + (pixCode?.hashCode() ?: 0)
        result = 31 * result + (pixExpirationTime?.hashCode() ?: 0)
        result = 31 * result + authorizationStatus.hashCode()
        result = 31 * result + (authorizationErrorMessage?.hashCode() ?: 0)
        result = 31 * result + isPaid.hashCode()
        result = 31 * result + (payPalToken?.hashCode() ?: 0)
        result = 31 * result + (oxxoInfo?.hashCode() ?: 0)
        return result
    }

    /** {@inheritDoc} */
    override fun toString(): String {
        // Every field is printed, and null ones appear as the text null.
        return "OrderPaymentMethod(paymentMethodId=$paymentMethodId, type=$type, amount=$amount, paymentCard=$paymentCard, installments=$installments, installmentValue=$installmentValue, voucherCode=$voucherCode, pixCode=$pixCode, pixExpirationTime=$pixExpirationTime, authorizationStatus=$authorizationStatus, authorizationErrorMessage=$authorizationErrorMessage, isPaid=$isPaid, payPalToken=$payPalToken, oxxoInfo=$oxxoInfo)"
    }
}
