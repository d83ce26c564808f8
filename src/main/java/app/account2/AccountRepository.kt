/*
 * Keeps the signed-in user as a StateFlow that mirrors the auth repository and runs account and
 * customer HTTP calls through accountHttpDataSource.apiCallExecutor, which returns an AppResult
 * carrying data or error. Local storage is updated only after a call succeeds: a password change
 * saves new credentials, a returned User is written both to the auth repository and to _userState,
 * and a deletion logs out. refreshAccount and validateSession need a user already in state and
 * throw AppError otherwise, so the mirror in init must have emitted first.
 */
package app.account2

import auth2.AuthRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import shop.model.AppError
import shop.model.AppResult
import shop.model.ChangePasswordParams
import shop.model.User
import shop.model.UserCredentials
import shop.model.UserUpdate

class AccountRepository(
    private val accountHttpDataSource: AccountHttpDataSource,
    private val customerHttpDataSource: CustomerHttpDataSource,
    private val authenticationLocalDataSource: AuthRepository,
) {

    /**
     * Starts as null and stays null until the collector below delivers the first stored user.
     */
    private val _userState = MutableStateFlow<User?>(null)

    val userState: StateFlow<User?> = _userState

    init {
        // Mirrors the locally stored user into the repository state
        CoroutineScope(Dispatchers.Default).launch {
            authenticationLocalDataSource.userState.collectLatest {
                _userState.emit(it)
            }
        }
    }

    suspend fun refreshAccount(
        change: ChangePasswordParams,
        customerId: String,
        authToken: String,
    ): AppResult {
        // Throws instead of returning an AppResult error, so callers must catch AppError when no
        // user is loaded.
        val account = userState.value ?: throw AppError(message = "No user on AccountRepository state")
        val accountFetch = accountHttpDataSource.apiCallExecutor.execute {
            accountHttpDataSource.lookupAccount(account.id, change, customerId, authToken)
        }
        // The stored password becomes change.new once the call succeeds.
        if (accountFetch.error == null) {
            authenticationLocalDataSource.saveAuthCredentials(
                data = UserCredentials(
                    username = account.email,
                    password = change.new
                )
            )
        }
        // The caller gets the executor's result unchanged, whether or not credentials were saved.
        return accountFetch
    }

    suspend fun validateSession(userId: String): AppResult {
        // Here account is only the id string of the current user.
        val account = userState.value?.id ?: throw AppError(message = "No user on AccountRepository state")
        val accountFetch = accountHttpDataSource.apiCallExecutor.execute {
            accountHttpDataSource.getAccount(account, userId)
        }
        // Null data, as on a failed call, leaves both local storage and _userState untouched.
        val user = accountFetch.data as User?
        if (user != null) {
            authenticationLocalDataSource.updateAccount(account = user)
            _userState.value = user
        }
        // Reduces the payload to a flag: true whenever any data came back, with the error passed
        // through.
        return AppResult(
            data = accountFetch.data != null,
            error = accountFetch.error
        )
    }

    suspend fun updateCustomer(
        accountId: String,
        changed: UserUpdate,
        contactId: String,
    ): AppResult {
        val customerUpdate = accountHttpDataSource.apiCallExecutor.execute {
            val api = accountHttpDataSource.service
            // The loyalty opt-in is only sent when it is set
            val optInLoyalty = changed.optInLoyalty.takeIf { it == true }
            // Arguments are positional and must follow EditAccountDataRequest's parameter order, with
            // phone and loyalty opt-in each filling two slots.
            val request = EditAccountDataRequest(
                changed.firstName,
                changed.lastName,
                changed.gender?.toGenderCode(),
                changed.email,
                changed.phone,
                changed.phone,
                changed.optInNewsletter,
                changed.optInLoyalty,
                changed.optInLoyalty,
                contactId,
                changed.isSubscribedByWhatsapp,
            )
            // For example, with optInLoyalty false the separate argument is null, while the
            // request body still carries false in both of its slots.
            api.updateCustomer(accountId, optInLoyalty, contactId, request).toUser()
        }
        val user = customerUpdate.data as User?
        if (user != null) {
            authenticationLocalDataSource.updateAccount(account = user)
            _userState.value = user
        }
        return customerUpdate
    }

    /** Deletes the customer (DELETE customers/{id}; an error status fails it), then clears the stored session. */
    suspend fun deleteAccount(): AppResult {
        // The delete goes through customerHttpDataSource but uses the account source's executor,
        // so errors are wrapped the same way as the other calls.
        val deletion = accountHttpDataSource.apiCallExecutor.execute { customerHttpDataSource.deleteCurrentCustomer() }
        // On failure the local session is kept.
        if (deletion.error == null) authenticationLocalDataSource.logout()
        return deletion
    }
}
