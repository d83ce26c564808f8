/*
 * Holds loyalty display state for Compose. It mirrors the user from the authentication state into
 * loyaltyId and derives whether to show it from that value and a loyalty-enabled flag.
 */
package app.account

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.membership.MembershipStateHolder
import app.ui.state.createDialogState
import auth2.AuthRepository
import app.account2.AccountRepository
import app.checkout.LoyaltyChecker
import kotlinx.coroutines.launch

internal class LoyaltyViewModel(
    private val updateUserUseCase: AccountRepository,
    private val loyaltyRepository: MembershipStateHolder,
    isLoyaltyEnabledUseCase: LoyaltyChecker,
    private val analyticsService: AnalyticsTracker,
    private val authenticationLocalDataSource: AuthRepository,
) : ViewModel() {

    /**
     * Evaluated once at construction and stored as a plain Boolean, so showLoyaltyId never asks
     * the checker again.
     */
    val isLoyaltyEnabled = isLoyaltyEnabledUseCase.isLoyaltyEnabled()

    /**
     * derivedStateOf runs its block only when read, so referring to loyaltyId, which is declared
     * below, works. The result becomes false whenever the user is null.
     */
    val showLoyaltyId = derivedStateOf { isLoyaltyEnabled && loyaltyId.value != null }

    val loyaltyId = mutableStateOf(authenticationLocalDataSource.authState.value?.user)
    val dialogState = createDialogState()

    init {
        // Keeps the shown user data in sync with the stored authentication state.
        viewModelScope.launch {
            // Each emission, null included, replaces loyaltyId. Collection lasts until
            // viewModelScope is cancelled.
            authenticationLocalDataSource.authState.collect { loyaltyId.value = it?.user }
        }
    }

}
