package app.checkout.api

import app.ui5.toLocalPaymentMethod
import remote.toCheckout
import sensor.SensorDataProvider
import shop.model.ClickAndCollectStore
import shop.model.CreditCardPaymentMethodInput
import shop.model.CustomerCreditCardPaymentMethodInput
import shop.model.GiftCardPaymentMethodInput
import shop.model.OxxoPaymentMethodInput
import shop.model.ParcelableItem
import shop.model.PaypalPaymentMethodInput
import shop.model.PixPaymentMethodInput
import shop.model.VoucherPaymentMethodInput

internal class AvailabilityLambda(
    val ordinal: Int, val repository: PayPalController,
    val productRef: String,
    val payload: Any?,
    val detail: Any?,
    val refreshing: Boolean,
) {
    /**
     * Ordinal 0 adds a payment instrument, and any other value sets the shipping method from the
     * same payload and detail.
     */
    suspend operator fun invoke() = when (ordinal) {
        0 -> addPayment()
        else -> setShipping()
    }

    private suspend fun addPayment(): Any? {
        val response = (repository.holder as CheckoutApi).addPaymentInstrument(
            productRef,
            with(payload as ParcelableItem) {
                val paymentMethodBody = PaymentMethodBody(
                    amount = detail as Float?,
                    paymentMethodId = action.toLocalPaymentMethod(),
                )
                // Each input kind adds its own fields to the shared body. Cards send brand and
                // installments, and gift cards drop the amount in favour of number and pin.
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
                        cGiftCardNumber = number,
                        cGiftCardPin = pin
                    )

                    is PixPaymentMethodInput,
                    is PaypalPaymentMethodInput,
                    is OxxoPaymentMethodInput,
                        -> paymentMethodBody

                }
            },
            SensorDataProvider.getSensorData()
        )
        return response.toCheckout(refreshing)
    }

    private suspend fun setShipping(): Any? {
        val response = (repository.holder as CheckoutApi).setShippingMethod(
            productRef,
            with(detail as ClickAndCollectStore?) {
                SetShippingMethodRequest(
                    shipmentMethodId = payload as String,
                    pickupStoreId = this?.id,
                    pickupProducts = this?.items?.map {
                        // Each store item is requested with its full available quantity.
                        SetShippingMethodProductRequest(
                            productRef = it.productId,
                            quantity = it.availableQuantity
                        )
                    }
                )
            },
            SensorDataProvider.getSensorData()
        )
        return response.toCheckout(refreshing)
    }
}
