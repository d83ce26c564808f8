package latam.valnodor.modules.account

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import helpcenter.HelpCenterRepository
import kotlinx.coroutines.launch
import ui.AddressUiState

class FaqScreenViewModel(val helpCenterRepository: HelpCenterRepository) : ViewModel() {
    val contentState = mutableStateOf(AddressUiState())

    init {
        viewModelScope.launch {
            // Fetched once at creation. Until then the empty default state is shown.
            contentState.value = AddressUiState(helpCenterRepository.getFaqContent())
        }
    }
}
