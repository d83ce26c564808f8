package loyalty

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.CustomerHttpDataSource
import app.account2.loadLoyaltyHistory
import app.account2.loadLoyaltyPrizes
import app.account2.loadLoyaltyScore
import app.core.RequestWrapper
import app.scroll.UiState
import auth2.AuthRepository
import kotlinx.coroutines.launch
import menu.MenuLocalDataSource
import shop.model.User

/**
 * The loyalty screens' state (loyalty_screen, loyalty_history_screen, loyalty_menu_screen and
 * their home copies): the signed-in user, the score and level, the points history, the prizes and
 * the programme's menu, each loaded through the customer source or the menu source.
 */
class LoyaltyScreenViewModel(
    private val customerDataSource: CustomerHttpDataSource,
    private val menuLocalDataSource: MenuLocalDataSource,
    private val requestWrapper: RequestWrapper,
    authenticationLocalDataSource: AuthRepository,
) : ViewModel() {
    val user: MutableState<User?> = mutableStateOf(authenticationLocalDataSource.authStateFlow.value?.user)
    val scoreState: MutableState<UiState> = mutableStateOf(UiState())
    val historyState: MutableState<UiState> = mutableStateOf(UiState())
    val prizesState: MutableState<UiState> = mutableStateOf(UiState())
    val menuState: MutableState<UiState> = mutableStateOf(UiState())

    init {
        viewModelScope.launch {
            authenticationLocalDataSource.authStateFlow.collect { user.value = it?.user }
        }
    }

    /** The score and the prizes (only for a signed-in member), and the menu. */
    fun refresh() {
        if (user.value?.optInLoyalty == true) {
            load(scoreState) { customerDataSource.loadLoyaltyScore() }
            load(prizesState) { customerDataSource.loadLoyaltyPrizes(false) }
        }
        fetchMenu()
    }

    fun fetchHistory() = load(historyState) { customerDataSource.loadLoyaltyHistory() }

    fun fetchMenu() = load(menuState) { menuLocalDataSource.getMenu() }

    private fun load(state: MutableState<UiState>, block: suspend () -> Any?) {
        viewModelScope.launch {
            state.value = UiState(state.value.data, loading = true)
            val result = requestWrapper.execute(block)
            state.value = UiState(result.data, result.error)
        }
    }
}
