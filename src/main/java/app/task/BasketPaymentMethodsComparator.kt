package app.task

import app.payment.constants.PaymentConstants
import shop.model.PaymentOption

/** Orders the basket's payment options as PaymentConstants.paymentMethods lists their methods. */
object BasketPaymentMethodsComparator {
    fun compare(first: PaymentOption, second: PaymentOption): Int =
        PaymentConstants.paymentMethods.indexOf(first.type).compareTo(PaymentConstants.paymentMethods.indexOf(second.type))
}
