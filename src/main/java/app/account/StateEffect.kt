package app.account

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import latam.valnodor.modules.account.AccountScreenViewModel as AccountViewModel

/**
 * Branch 0 collects auth events, 1 logs out and then clears the social login, and others load
 * loyalty state only while a social login user is set.
 */
class StateEffect(val owner: AccountViewModel, val branch: Int) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (branch) {
            0 -> {
                // The collector is StateEmitter's kind 0 (moved here: StateEmitter is out of the build).
                owner.authenticationLocalDataSource.authState.collect {
                    owner.socialLoginState.value = it?.user
                    // Branch 2 loads loyalty state only if the user stored here is non-null.
                    owner.viewModelScope.launch(block = StateEffect(owner, 2))
                }
            }
            1 -> {
                owner.logoutUseCase.invoke()
                owner.socialLoginState.value = null
            }
            else -> if (owner.socialLoginState.value != null) {
                val repository = owner.loyaltyRepository
                withContext(Dispatchers.IO) { repository.loadStateBlocking() }
            }
        }
    }
}
