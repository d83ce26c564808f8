package latam.valnodor.modules.loyalty

import account.UpdateUserUseCase
import analytics.AnalyticsService
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import auth.AuthenticationLocalDataSource
import kotlinx.coroutines.launch
import model.UserInfo
import promotion.PromotionClickRepository
import repository.LoyaltyRepository
import repository.MenuLocalDataSource
import state.AddressUiState

class LoyaltyScreenViewModel(
    private val loyaltyRepository: LoyaltyRepository,
    private val authenticationLocalDataSource: AuthenticationLocalDataSource,
    private val menuLocalDataSource: MenuLocalDataSource,
    private val promotionClickRepository: PromotionClickRepository,
    private val updateUserUseCase: UpdateUserUseCase,
    private val analyticsService: AnalyticsService
) : ViewModel() {

    val orderState = mutableStateOf<UserInfo?>(null)

    /**
     * Reads orderState through derivedStateOf, so readers recompose only when the boolean flips.
     * No user counts as false.
     */
    val hasActiveSubscription by derivedStateOf {
        orderState.value?.hasActiveSubscription() == true
    }

    val bannerState = mutableStateOf(AddressUiState())

    val errorState = mutableStateOf(AddressUiState())

    var screenState by mutableStateOf(AddressUiState())
        private set

    /**
     * Null until orderState holds a user.
     */
    val fullName: String?
        get() = orderState.value?.let {
            "${it.firstName} ${it.lastName}"
        }

    init {
        // refresh() and the block below run as separate coroutines, so neither waits for the
        // other.
        refresh()

        viewModelScope.launch {
            orderState.value = authenticationLocalDataSource
                .userInfo.value
                ?.userInfo

            // Runs only after orderState has been seeded from the cached user. It does not assign
            // orderState itself.
            updateUserUseCase.updateUser()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Loading is shown before the fetch. The result then replaces the whole state,
            // including data from any earlier load.
            screenState = AddressUiState(isLoading = true)

            val result = loyaltyRepository.fetchInfo()

            screenState = AddressUiState(result.data, result.errors, result.isLoading)
        }
    }
}
