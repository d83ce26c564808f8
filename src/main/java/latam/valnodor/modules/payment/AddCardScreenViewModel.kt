/*
 * Prepares state for adding a card: formState is seeded at construction with the basket's current
 * payments, or null when no basket data is loaded, and cardState stays null until the
 * payment-options call started in init returns its data, errors and loading flag.
 */
package latam.valnodor.modules.payment

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import basket.BasketRepository
import checkout.PaymentOptionsUseCase
import kotlinx.coroutines.launch
import state.AddressUiState

class AddCardScreenViewModel(
    private val getCheckoutPaymentOptionsUseCase: PaymentOptionsUseCase,
    private val installmentsUseCase: PaymentOptionsUseCase,
    basketRepository: BasketRepository
) : ViewModel() {

    val cardState = mutableStateOf<AddressUiState?>(null)

    val formState = mutableStateOf(AddressUiState(basketRepository.basket.value?.data?.payments))

    init {
        viewModelScope.launch {
            val result = getCheckoutPaymentOptionsUseCase.fetchPaymentOptions()
            cardState.value = AddressUiState(result.data, result.errors, result.isLoading)
        }
    }
}
