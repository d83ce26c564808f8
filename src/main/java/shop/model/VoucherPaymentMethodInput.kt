package shop.model

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only code; the VOUCHER method comes from the fixed superclass argument.
 */
@Parcelize
data class VoucherPaymentMethodInput(
    val code: String,
) : ParcelableItem(PaymentMethod.VOUCHER)
