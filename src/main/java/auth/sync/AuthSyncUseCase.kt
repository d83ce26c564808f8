package auth.sync

import auth.sync.SyncRepositoriesUseCase as AuthRepository
import auth2.AuthRepository2
import shop.model.SocialUser
import shop.model.UserCredentials

/**
 * Use case that runs an authentication step and then synchronizes the data repositories.
 * Authentication is delegated to the authentication repository and the
 * synchronization to the sync repositories use case.
 */
class AuthSyncUseCase(
    val authenticationRepository: AuthRepository2,
    val syncRepositoriesUseCase: AuthRepository,
) {
    /**
     * Creates a customer session for [socialUser] and synchronizes the other repositories with it.
     */
    suspend fun createSessionAndSync(socialUser: SocialUser) =
        // Once the session exists, we synchronize the other repositories
        syncRepositoriesUseCase(authenticationRepository.createCustomerSession(socialUser))

    /**
     * Fetches the customer for [credentials] and synchronizes the other repositories with it.
     */
    suspend operator fun invoke(credentials: UserCredentials) =
        syncRepositoriesUseCase(authenticationRepository.fetchCustomer(credentials))
}
