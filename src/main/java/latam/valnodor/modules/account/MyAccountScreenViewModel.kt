/*
 * Exposes the signed-in user's name, read once from the authentication source's current state at
 * creation; the other dependencies are only held.
 */
package latam.valnodor.modules.account

import app.analytics2.AnalyticsTracker as AnalyticsService
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.ViewModel
import auth2.AuthRepository as AuthenticationLocalDataSource
import app.membership.MembershipStateHolder as LoyaltyRepository
import usecases.UpdateUserUseCase
import shop.model.User as UserInfo

class MyAccountScreenViewModel(
    val updateUserUseCase: UpdateUserUseCase,
    val loyaltyRepository: LoyaltyRepository,
    val analyticsService: AnalyticsService,
    authenticationLocalDataSource: AuthenticationLocalDataSource
) : ViewModel() {

    /**
     * currentUser is declared below, so this state must be read only after construction, and it
     * never changes once read.
     */
    val userNameState: State<String?> = derivedStateOf {
        currentUser?.firstName
    }
    val currentUser: UserInfo? = authenticationLocalDataSource.authStateFlow.value?.user
    /**
     * A first name A and a last name B give "A B".
     */
    val displayName: String? = currentUser?.let { "${it.firstName} ${it.lastName}" }
}
