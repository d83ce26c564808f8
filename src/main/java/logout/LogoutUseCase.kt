package logout

import auth2.AccountAction
import auth2.AuthRepository
import auth2.AuthRepository2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull

/**
 * The log-out the account menu's view model takes (written from its calls): [invoke] ends the
 * session (the stored tokens and the tracker's user id), and [logoutEvent] hears each log-out the
 * session store announces.
 */
class LogoutUseCase(
    private val authenticationRepository: AuthRepository2,
    authenticationLocalDataSource: AuthRepository,
) {
    val logoutEvent: Flow<AccountAction> =
        authenticationLocalDataSource.authState.mapNotNull { it?.type }.filter { it == AccountAction.Logout }

    suspend operator fun invoke() = authenticationRepository.clearSession()
}
