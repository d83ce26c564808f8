/*
 * Runs one of two basket updates chosen by ordinal. Ordinal 0 adds a payment instrument built from
 * payload and detail, and any other value sets a shipping method. Both calls send productRef and
 * the current sensor data through repository.api. Both convert the response with
 * toBasket(refreshing). The untyped payload and detail fields change meaning with ordinal, so the
 * caller must supply the types the chosen branch casts to.
 */
package app.checkout.api

import app.basket3.toBasket
import app.basket3.toPaymentMethodCode
import app.payment.CheckoutRepository
import sensor.SensorDataProvider
import shop.model.ClickAndCollectStore
import shop.model.CreditCardPaymentMethodInput
import shop.model.CustomerCreditCardPaymentMethodInput
import shop.model.GiftCardPaymentMethodInput
import shop.model.ParcelableItem
import shop.model.VoucherPaymentMethodInput

/**
 * For ordinal 0, payload must be a ParcelableItem and detail a Float or null. Otherwise payload
 * must be a String and detail a ClickAndCollectStore or null, or the cast throws
 * ClassCastException.
 */
internal class AvailabilityLambda(
    val ordinal: Int, val repository: CheckoutRepository,
    val productRef: String,
    val payload: Any?,
    val detail: Any?,
    val refreshing: Boolean,
) {
    /**
     * Any ordinal other than 0, negatives included, selects setShipping.
     */
    suspend operator fun invoke() = when (ordinal) {
        0 -> addPayment()
        else -> setShipping()
    }

    private suspend fun addPayment(): Any? {
        val response = repository.api.addPaymentInstrument(
            productRef,
            with(payload as ParcelableItem) {
                // This is the base body for every payment subtype, and each branch below copies
                // it, so amount and paymentMethodId survive unless a branch overrides them.
                val paymentMethodBody = PaymentMethodBody(
                    amount = detail as Float?,
                    paymentMethodId = action.toPaymentMethodCode(),
                )
                // Card types add brand and installments, a voucher adds only its code, and a gift
                // card clears the amount and sends number and pin instead.
                when (this) {
                    is CreditCardPaymentMethodInput -> paymentMethodBody.copy(
                        paymentCard = PaymentCardBody(
                            cardType = paymentCard.brand
                        ),
                        cInstallmentNumber = paymentCard.installments
                    )

                    is CustomerCreditCardPaymentMethodInput -> paymentMethodBody.copy(
                        paymentCard = PaymentCardBody(
                            cardType = customerCreditCard.brand
                        ),
                        cInstallmentNumber = customerCreditCard.installments
                    )

                    is VoucherPaymentMethodInput -> paymentMethodBody.copy(giftCertificateCode = code)

                    is GiftCardPaymentMethodInput -> paymentMethodBody.copy(
                        amount = null,
                        giftCardNumber = number,
                        giftCardPin = pin
                    )

                    // Pix, PayPal and OXXO send the method alone.
                    else -> paymentMethodBody

                }
            },
            SensorDataProvider.getSensorData()
        )
        // A null API response throws NullPointerException here instead of returning a null basket.
        return response!!.toBasket(refreshing)
    }

    private suspend fun setShipping(): Any? {
        val response = repository.api.setShippingMethod(
            productRef,
            with(detail as ClickAndCollectStore?) {
                // With detail null, storeId and products are both null and only the method id is
                // sent. With a store, each of its items becomes one product entry.
                SetShippingMethodRequest(
                    id = payload as String,
                    storeId = this?.id,
                    products = this?.items?.map {
                        // The quantity sent is the item's availableQuantity, so an item with 2
                        // available is requested as 2.
                        SetShippingMethodProductRequest(
                            productId = it.id,
                            productQuantity = it.availableQuantity
                        )
                    }
                )
            },
            SensorDataProvider.getSensorData()
        )
        return response!!.toBasket(refreshing)
    }
}
