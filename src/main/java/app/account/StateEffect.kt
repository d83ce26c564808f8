package app.account

import kotlinx.coroutines.CoroutineScope

/**
 * Branch 0 collects auth events, 1 logs out and then clears the social login, and others load
 * loyalty state only while a social login user is set.
 */
class StateEffect(val owner: AccountViewModel, val branch: Int) : suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (branch) {
            0 -> {
                owner.authenticationLocalDataSource.authEvents.collect(StateEmitter(owner, 0))
            }
            1 -> {
                owner.logoutUseCase.invoke()
                owner.socialLoginState.value = null
            }
            else -> if (owner.socialLoginState.value != null) {
                val repository = owner.loyaltyRepository
                repository.loadStateBlocking()
            }
        }
    }
}
