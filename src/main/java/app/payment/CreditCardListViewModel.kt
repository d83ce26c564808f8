package app.payment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.RequestWrapper
import auth2.AuthRepository
import kotlinx.coroutines.launch
import payment2.PaymentInstrumentApi
import sensor.SensorDataProvider
import shop.model.AppError
import shop.model.AppResult

/**
 * The customer's saved cards (payment2.PaymentInstrumentApi): the list, and a card taken off it.
 * Missing altogether: written from the card list route, which the nav graph opens with no argument.
 */
class CreditCardListViewModel(
    private val api: PaymentInstrumentApi,
    private val authenticationLocalDataSource: AuthRepository,
    private val requestWrapper: RequestWrapper
) : ViewModel() {

    /** The cards as payment2.PaymentInstrumentResponse, once loaded. */
    val cardsState = mutableStateOf(AppResult(loading = true))
    val deleteState = mutableStateOf(AppResult())

    init {
        loadCards()
    }

    fun loadCards() {
        viewModelScope.launch {
            val customerId = customerId() ?: return@launch run { cardsState.value = noCustomer() }
            cardsState.value = requestWrapper.execute {
                api.listPaymentInstruments(customerId, SensorDataProvider.getSensorData()).data.orEmpty()
            }
        }
    }

    fun deleteCard(paymentInstrumentId: String) {
        viewModelScope.launch {
            val customerId = customerId() ?: return@launch run { deleteState.value = noCustomer() }
            deleteState.value = AppResult(loading = true)
            val result = requestWrapper.execute {
                // A raw response: anything but a success status is the error.
                val response = api.deletePaymentInstrument(customerId, paymentInstrumentId, SensorDataProvider.getSensorData())
                if (!response.isSuccessful) throw AppError(details = "[CreditCardList] delete " + response.code())
                paymentInstrumentId
            }
            deleteState.value = result
            if (result.error == null) loadCards()
        }
    }

    private suspend fun customerId(): String? = authenticationLocalDataSource.getAuth()?.customerId

    private fun noCustomer() = AppResult(error = AppError(details = "[CreditCardList] No customer signed in"))
}
