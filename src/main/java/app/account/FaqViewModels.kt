package app.account

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.contact.HelpCenterRepository
import app.scroll.UiState
import kotlinx.coroutines.launch

/** The FAQ screen's state: the questions load when the view model is made, and again on retry. */
class FaqViewModel(private val helpCenterRepository: HelpCenterRepository) : ViewModel() {
    val faqState: MutableState<UiState> = mutableStateOf(UiState(loading = true))

    init {
        fetchFaq()
    }

    fun fetchFaq() {
        faqState.value = UiState(loading = true)
        viewModelScope.launch {
            val result = helpCenterRepository.loadFaq()
            faqState.value = UiState(result.data, result.error)
        }
    }
}

/** The exchanges-and-returns screen's state: loads when made, and again on retry. */
class HelpCenterViewModel(private val helpCenterRepository: HelpCenterRepository) : ViewModel() {
    val exchangeAndReturnsState: MutableState<UiState> = mutableStateOf(UiState(loading = true))

    init {
        fetchExchangeAndReturns()
    }

    fun fetchExchangeAndReturns() {
        exchangeAndReturnsState.value = UiState(loading = true)
        viewModelScope.launch {
            val result = helpCenterRepository.loadExchangesAndReturns()
            exchangeAndReturnsState.value = UiState(result.data, result.error)
        }
    }
}
