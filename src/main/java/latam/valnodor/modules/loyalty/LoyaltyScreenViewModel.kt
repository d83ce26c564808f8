package latam.valnodor.modules.loyalty

import usecases.UpdateUserUseCase
import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account2.loadLoyaltyHistory
import app.account2.loadLoyaltyPrizes
import app.loyalty.withIoContext
import auth2.AuthRepository as AuthenticationLocalDataSource
import kotlinx.coroutines.launch
import shop.model.AppError
import shop.model.Banner2
import shop.model.UserUpdate
import app.scroll.BannerType
import com.bumptech.glide.c_2
import shop.model.User as UserInfo
import promotion.PromotionClickRepository
import app.membership.MembershipStateHolder as LoyaltyRepository
import menu.MenuLocalDataSource
import app.scroll.UiState as AddressUiState

class LoyaltyScreenViewModel(
    private val loyaltyRepository: LoyaltyRepository,
    private val authenticationLocalDataSource: AuthenticationLocalDataSource,
    private val menuLocalDataSource: MenuLocalDataSource,
    val promotionClickRepository: PromotionClickRepository,
    private val updateUserUseCase: UpdateUserUseCase,
    val analyticsService: AnalyticsService
) : ViewModel() {

    val orderState = mutableStateOf<UserInfo?>(null)

    /**
     * Reads orderState through derivedStateOf, so readers recompose only when the boolean flips.
     * No user counts as false.
     */
    val hasActiveSubscription by derivedStateOf {
        orderState.value?.optInLoyalty == true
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
                .authStateFlow.value
                ?.user

            // Runs only after orderState has been seeded from the cached user. It does not assign
            // orderState itself.
            updateUserUseCase.updateUser()
        }
    }

    fun refresh() {
        viewModelScope.launch {
            // Loading is shown before the fetch. The result then replaces the whole state,
            // including data from any earlier load.
            screenState = AddressUiState(loading = true)

            val result = loyaltyRepository.refresh()

            screenState = AddressUiState(result.data, result.error, result.loading)
        }
    }

    // What the loyalty screens read that the code's file lacks (written from their calls): the
    // user followed as the session changes, the prizes, the points history and the programme's menu.

    val prizesState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())
    val dataState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())
    private val menuState: MutableState<AddressUiState> = mutableStateOf(AddressUiState())

    /** The menu's source, which keeps the item picked here for the menu route (`selectMenuItem`). */
    val menuSelection: MenuLocalDataSource get() = menuLocalDataSource

    /** The programme's menu, as the code's retry content (`LoyaltyLambda`) reads it. */
    val loyaltyState: AddressUiState get() = menuState.value

    init {
        viewModelScope.launch {
            authenticationLocalDataSource.authStateFlow.collect { event -> event?.let { orderState.value = it.user } }
        }
    }

    fun fetchPrizes() = load(prizesState) { loyaltyRepository.customerDataSource.loadLoyaltyPrizes(false) }

    fun fetchLoyaltyHistory() = load(dataState) { loyaltyRepository.customerDataSource.loadLoyaltyHistory() }

    fun fetchLoyaltyMenu() = load(menuState) { menuLocalDataSource.getMenu() }

    /** The enrolment's answer (its error or the member) and its loading, as the loyalty screen reads them. */
    val enrollmentEvent: MutableState<AddressUiState> = mutableStateOf(AddressUiState())
    val isLoadingState: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The join dialog's confirm: the signed-in customer enrolled (the home's left-out `HomeActionDispatcher` kind 18,
     * bound to this name; its `user` is `orderState`, `shopperLoyaltyOptIn` the update's `optInLoyalty`). With no
     * user nothing is sent.
     */
    fun handleJoinClick() {
        val user = orderState.value
        if (user != null) {
            val update = UserUpdate(optInLoyalty = true)
            viewModelScope.launch { updateUser(user.email, update) }
        }
    }

    /** The update sent through the use case (no verification code), its answer kept for the screen. */
    private suspend fun updateUser(email: String, update: UserUpdate) {
        isLoadingState.value = true
        val result = updateUserUseCase(update, email, "")
        enrollmentEvent.value = AddressUiState(result.data, result.error)
        isLoadingState.value = false
    }

    /** The programme's banner shown: its view_promotion event (built as the banner's click builds its own). */
    fun handleBannerImpression(banner: Banner2) {
        c_2.V(banner, BannerType.TOP_BANNER, null, false)?.let { analyticsService.track(c_2.Y(it)) }
    }

    private fun load(state: MutableState<AddressUiState>, block: suspend () -> Any?) {
        viewModelScope.launch {
            state.value = AddressUiState(state.value.data, loading = true)
            state.value = withIoContext {
                try {
                    AddressUiState(block())
                } catch (e: Exception) {
                    AddressUiState(error = e as? AppError ?: AppError(details = e.message))
                }
            }
        }
    }
}
