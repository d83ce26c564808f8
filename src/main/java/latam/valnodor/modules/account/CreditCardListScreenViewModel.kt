/*
 * Loads all credit cards once, at creation, into cardListState as its data.
 */
package latam.valnodor.modules.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import creditcard.CreditCardRepository
import kotlinx.coroutines.launch
import app.scroll.UiState as AddressUiState

class CreditCardListScreenViewModel(
    val creditCardRepository: CreditCardRepository,
) : ViewModel() {
    val cardListState = mutableStateOf(AddressUiState())

    val errorState = mutableStateOf(AddressUiState())

    init {
        viewModelScope.launch {
            // No loading state is set first, so cardListState keeps its initial value until the
            // call returns.
            cardListState.value = AddressUiState(creditCardRepository.getAllCreditCards())
        }
    }
}
