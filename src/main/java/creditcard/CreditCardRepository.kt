package creditcard

import auth2.AuthRepository
import payment2.PaymentInstrumentApi
import payment2.PaymentInstrumentResponse
import sensor.SensorDataProvider

/**
 * The signed-in customer's saved cards (payment2.PaymentInstrumentApi), as the code's module card list view model
 * (latam.valnodor.modules.account.CreditCardListScreenViewModel) reads them. Declared nowhere: written from that call.
 */
class CreditCardRepository(
    private val api: PaymentInstrumentApi,
    private val authenticationLocalDataSource: AuthRepository,
) {
    /** The cards; none when no customer is signed in. */
    suspend fun getAllCreditCards(): List<PaymentInstrumentResponse> {
        val customerId = authenticationLocalDataSource.getAuth()?.customerId ?: return emptyList()
        return api.listPaymentInstruments(customerId, SensorDataProvider.getSensorData()).data.orEmpty()
    }
}
