/*
 * Runs one of three checkout calls chosen by ordinal, with productRef as the argument. Ordinal 0
 * loads applicable payment options, ordinal 1 adds a gift certificate and maps it to a Voucher,
 * and any other value places the order. Each call sends current sensor data, and a null response
 * throws through the double-bang.
 */
package app.checkout.api

import app.basket3.toPaymentMethod
import app.order.toOrder
import app.payment.CheckoutRepository
import sensor.SensorDataProvider
import shop.model.CreditCardIssuer
import shop.model.PaymentOption
import shop.model.Voucher

internal class FetchShippingLambda(
    val ordinal: Int,
    val repository: CheckoutRepository,
    val productRef: String,
) {
    suspend operator fun invoke() = when (ordinal) {
        0 -> paymentOptions()
        1 -> voucher()
        else -> order()
    }

    private suspend fun paymentOptions(): List<PaymentOption> {
        val applicablePaymentMethodsResponse = repository.api.getPaymentMethods(
            productRef,
            true,
            SensorDataProvider.getSensorData()
        )
        return arrayListOf<PaymentOption>().apply {
            for (response in applicablePaymentMethodsResponse!!.applicablePaymentMethods) {
                // Entries with a null id are skipped. Inside run, name and toPaymentMethod resolve
                // on the id.
                response.id?.run {
                    add(
                        PaymentOption(
                            name,
                            response.name,
                            toPaymentMethod(),
                            cards = response.cards?.map {
                                CreditCardIssuer(
                                    id = it.cardType,
                                    name = it.name,
                                    numberPrefixes = it.numberPrefixes?.expandPrefixes(),
                                    numberLengths = it.numberLengths?.map { length -> length.toInt() },
                                    securityCodeLength = it.securityCodeLength?.takeIf { code -> code != 0 },
                                )
                            },
                            response.flexKey
                        )
                    )
                }
            }
        }
    }

    // Expands ranges such as "51-55" into each prefix of the range
    private fun List<String>.expandPrefixes() = arrayListOf<String>().apply {
        for (prefix in this@expandPrefixes) {
            if ("-" !in prefix) {
                add(prefix)
            } else {
                // A range such as "51-55" yields 51 to 55, and a reversed range like "55-51" adds
                // nothing. A third part such as "-60" is ignored, and leading zeros are lost, so
                // "04-05" gives "4" and "5". Non-numeric bounds throw NumberFormatException.
                val (lower, upper) = prefix.split("-").map { it.toInt() }
                for (value in lower..upper) {
                    add(value.toString())
                }
            }
        }
    }

    private suspend fun voucher(): Voucher {
        val voucherResponse = repository.api.addGiftCertificate(
            GiftCertificateBody(productRef),
            SensorDataProvider.getSensorData()
        )
        // Missing fields fall back to an empty code, zero amount and balance, and disabled.
        return Voucher(
            code = voucherResponse!!.maskedGiftCertificateCode ?: "",
            amount = voucherResponse.amount ?: 0f,
            balance = voucherResponse.balance ?: 0f,
            enabled = voucherResponse.enabled ?: false,
        )
    }

    private suspend fun order() =
        repository.api.placeOrder(
            PlaceOrderBody(productRef),
            SensorDataProvider.getSensorData()
        ).run {
            this!!.toOrder()
        }
}
