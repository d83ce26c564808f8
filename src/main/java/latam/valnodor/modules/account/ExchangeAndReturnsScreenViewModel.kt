package latam.valnodor.modules.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import helpcenter.HelpCenterRepository
import kotlinx.coroutines.launch
import ui.AddressUiState

class ExchangeAndReturnsScreenViewModel(val helpCenterRepository: HelpCenterRepository) :
    ViewModel() {
    val contentState = mutableStateOf(AddressUiState())

    init {
        viewModelScope.launch {
            // Loaded once at creation. The screen sees the empty default until this finishes.
            contentState.value = AddressUiState(helpCenterRepository.getExchangeAndReturnsContent())
        }
    }
}
