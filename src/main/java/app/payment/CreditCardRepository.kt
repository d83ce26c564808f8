package app.payment

import app.core.RequestWrapper
import auth2.AuthRepository
import payment2.PaymentInstrumentApi
import sensor.SensorDataProvider
import shop.model.AppResult
import shop.model.CreditCard

/**
 * The signed-in customer's saved cards (payment2.PaymentInstrumentApi): the payment view model's
 * creditCardRepository, which R8 merged into app.brands.ActionHandler. In no file: written from its
 * caller, whose fetchAuthorizedBrand lists them as shop.model.CreditCard; a guest has none.
 */
class CreditCardRepository(
    private val api: PaymentInstrumentApi,
    private val authenticationLocalDataSource: AuthRepository,
    private val requestWrapper: RequestWrapper,
) {
    suspend fun fetchAuthorizedBrand(): AppResult {
        val customerId = authenticationLocalDataSource.getAuth()?.customerId ?: return AppResult()
        return requestWrapper.execute {
            api.listPaymentInstruments(customerId, SensorDataProvider.getSensorData()).data.orEmpty().map {
                val card = it.paymentCard
                CreditCard(
                    it.paymentInstrumentId ?: "", card?.creditCardToken ?: "",
                    card?.numberLastDigits ?: card?.maskedNumber?.takeLast(4) ?: "",
                    card?.holder ?: "", card?.expirationMonth ?: 0, card?.expirationYear ?: 0, card?.cardType ?: ""
                )
            }
        }
    }
}
